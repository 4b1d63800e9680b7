/*
 * A BaseModel reply whose one field is a list of picture URLs, kept in the order received.
 */
package mega.sdbean.com.assembleinningsim.model;

import java.util.List;

/**
 * Picture URLs of the user's latest moments, newest first.
 */
public class LastPublishBean extends BaseModel {

    private List<String> lastPublish;

    public List<String> getLastPublish() {
        return lastPublish;
    }
}
