/*
 * A BaseModel reply that carries tags as plain strings, in the order they were received.
 */
package mega.sdbean.com.assembleinningsim.model;

import java.util.List;

/**
 * Hot search tags.
 */
public class HotTagsBean extends BaseModel {

    private List<String> hotTags;

    public List<String> getHotTags() {
        return hotTags;
    }
}
