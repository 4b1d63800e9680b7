/*
 * A BaseModel reply whose one extra field is compared as a string, "0" or "1".
 */
package mega.sdbean.com.assembleinningsim.model;

/**
 * Friend verification state: "0" asks for verification, "1" lets anyone add.
 */
public class FriendStateBean extends BaseModel {

    private String state;

    public String getState() {
        return state;
    }
}
