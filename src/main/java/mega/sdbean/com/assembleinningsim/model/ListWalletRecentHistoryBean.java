/*
 * A BaseModel reply whose list elements use the adapter's own nested row type.
 */
package mega.sdbean.com.assembleinningsim.model;

import java.util.List;
import mega.sdbean.com.assembleinningsim.adapter.WalletRecordAdapter;

/**
 * The latest wallet records, newest first.
 */
public class ListWalletRecentHistoryBean extends BaseModel {

    /**
     * Because the element type is WalletRecordAdapter.WalletDataBean, the list can be handed to
     * that adapter without conversion.
     */
    private List<WalletRecordAdapter.WalletDataBean> wallet;

    public List<WalletRecordAdapter.WalletDataBean> getWallet() {
        return wallet;
    }
}
