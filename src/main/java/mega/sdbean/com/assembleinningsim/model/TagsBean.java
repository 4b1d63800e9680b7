/*
 * Carries two string lists: myTags for the user's own channels and tags for the others that can be
 * added.
 */
package mega.sdbean.com.assembleinningsim.model;

import java.util.List;

/**
 * The user's own channels and the other channels to choose from.
 */
public class TagsBean extends BaseModel {

    private List<String> myTags;
    private List<String> tags;

    public List<String> getMyTags() {
        return myTags;
    }

    public List<String> getTags() {
        return tags;
    }
}
