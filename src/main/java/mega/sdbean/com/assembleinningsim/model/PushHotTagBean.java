/*
 * Plain holder of one tag string; subscribers read the public field directly.
 */
package mega.sdbean.com.assembleinningsim.model;

/**
 * Bus event: a tag to select in the event hall, added to the channels if it is not there.
 */
public class PushHotTagBean {

    public String tag;

    public PushHotTagBean(String tag) {
        this.tag = tag;
    }
}
