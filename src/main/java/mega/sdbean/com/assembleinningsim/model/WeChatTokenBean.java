/*
 * Holds the three strings read from the token reply through plain getters; any key the reply lacks
 * stays null.
 */
package mega.sdbean.com.assembleinningsim.model;

/**
 * WeChat's answer to the code exchange; the names are WeChat's own.
 */
public class WeChatTokenBean {

    private String access_token;
    private String openid;
    private String unionid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }
}
