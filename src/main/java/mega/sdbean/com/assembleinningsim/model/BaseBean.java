/*
 * Extends BaseModel's sign and msg with two string fields, which are exposed through getters only.
 */
package mega.sdbean.com.assembleinningsim.model;

/**
 * Server reply of the profile, SMS, friend and wallet calls; the profile update also returns
 * the new avatar URL and whether the new user gets the lucky-money gift ("0" for no).
 */
public class BaseBean extends BaseModel {

    private String headimgurl;
    /**
     * Kept as a string, so compare it with equals rather than as a number.
     */
    private String luckyMoney;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getLuckyMoney() {
        return luckyMoney;
    }
}
