/*
 * Carries the server-assigned id of a newly published event as the string eid.
 */
package mega.sdbean.com.assembleinningsim.model;

/**
 * Id of the event just published.
 */
public class PublishSuccessBean extends BaseModel {

    private String eid;

    public String getEid() {
        return eid;
    }
}
