/*
 * Holds the wallet reply as the server sent it: nothing here converts between the double and
 * string forms of one amount, so they can only disagree if the server sends them that way.
 */
package mega.sdbean.com.assembleinningsim.model;

/**
 * The user's wallet: amounts as numbers for checks and as display strings.
 */
public class WalletInfoBean extends BaseModel {

    /**
     * Kept as a double, so an amount like 0.1 isn't exact in binary; a comparison with minWithdraw
     * works on these approximations.
     */
    private double money;
    private String moneyStr;
    private double minWithdraw;
    private String minWithdrawStr;
    private String withdrawTotalStr;
    private String withdrawalStatement;
    private boolean alipayBound;

    public double getMoney() {
        return money;
    }

    public String getMoneyStr() {
        return moneyStr;
    }

    public double getMinWithdraw() {
        return minWithdraw;
    }

    public String getMinWithdrawStr() {
        return minWithdrawStr;
    }

    public String getWithdrawTotalStr() {
        return withdrawTotalStr;
    }

    public String getWithdrawalStatement() {
        return withdrawalStatement;
    }

    public boolean isAlipayBound() {
        return alipayBound;
    }
}
