/*
 * Carries the amount a red bag yields as the server's string; nothing here parses or checks it.
 */
package mega.sdbean.com.assembleinningsim.model;

/**
 * Result of opening an event's red bag; a sign of "2" or "3" asks for help or a share first.
 */
public class OpenHelpBagBean extends BaseModel {

    private String openMoney;

    public String getOpenMoney() {
        return openMoney;
    }
}
