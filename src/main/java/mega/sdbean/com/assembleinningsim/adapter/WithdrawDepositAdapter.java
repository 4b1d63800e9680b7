/*
 * Changes only the time text of each WalletMoreAdapter row, so the day grouping and row layout
 * stay the parent's.
 */
package mega.sdbean.com.assembleinningsim.adapter;

import android.content.Context;
import android.text.TextUtils;

import mega.sdbean.com.assembleinningsim.model.WalletMoreBean;

/**
 * Withdrawal records grouped by day, as WalletMoreAdapter, with each record's status
 * ("已申请" while it waits for review) after its time.
 */
public class WithdrawDepositAdapter extends WalletMoreAdapter {

    public WithdrawDepositAdapter(Context context) {
        super(context);
    }

    @Override
    protected String recordTime(WalletMoreBean.WalletBean bean) {
        String time = super.recordTime(bean);
        // A null or empty status keeps the parent's time unchanged; otherwise two spaces join
        // them, so time T and status S show as "T  S".
        return TextUtils.isEmpty(bean.getStatus()) ? time : time + "  " + bean.getStatus();
    }
}
