/*
 * A BaseModel reply with four string fields, read through getters.
 */
package mega.sdbean.com.assembleinningsim.model;

/**
 * Header of a moments page: the cover image and the owner's name and avatar.
 */
public class HeadBean extends BaseModel {

    private String img;
    private String uid;
    private String nickName;
    private String userAvatar;

    public String getImg() {
        return img;
    }

    /**
     * The only setter here: the cover image can be replaced locally while the other fields stay as
     * received.
     */
    public void setImg(String img) {
        this.img = img;
    }

    public String getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }
}
