/*
 * An empty object with no fields and only a no-argument constructor.
 */
package mega.sdbean.com.assembleinningsim.model;

/**
 * 关闭loading
 */
public class CloseLoadingBean {
    public CloseLoadingBean() {
    }
}
