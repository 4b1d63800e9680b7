/*
 * A BaseModel reply whose extra fields are read only through getters.
 */
package mega.sdbean.com.assembleinningsim.model;

/**
 * Reply of login and autoLogin: the IM account and token, the session cookie and the profile
 * basics. isCompletion is "1" once the profile has been completed.
 */
public class LoginBean extends BaseModel {

    /**
     * The only non-string field; as an int, a missing value reads as 0 rather than null.
     */
    private int minApp;
    private String accid;
    private String imtoken;
    private String cookie;
    private String userNo;
    private String nickName;
    private String headIcon;
    /**
     * A string, so check it with "1".equals rather than as a number.
     */
    private String isCompletion;

    public int getMinApp() {
        return minApp;
    }

    public String getAccid() {
        return accid;
    }

    public String getImtoken() {
        return imtoken;
    }

    public String getCookie() {
        return cookie;
    }

    public String getUserNo() {
        return userNo;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public String getIsCompletion() {
        return isCompletion;
    }
}
