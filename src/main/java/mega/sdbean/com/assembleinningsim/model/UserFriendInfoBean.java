/*
 * Wraps a fetched profile in UserInfoBean.InfoBean and adds two per-friend strings; the profile
 * screen counts star as set only when it equals "1".
 */
package mega.sdbean.com.assembleinningsim.model;

/**
 * Another user's profile as seen by the current user, with the star mark and the note the
 * current user keeps on a friend.
 */
public class UserFriendInfoBean extends BaseModel {

    private UserInfoBean.InfoBean info;
    private String star;
    private String notes;

    public UserInfoBean.InfoBean getInfo() {
        return info;
    }

    public String getStar() {
        return star;
    }

    public String getNotes() {
        return notes;
    }
}
