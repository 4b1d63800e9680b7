/*
 * The view type comes from each item's showTime flag and picks one of two inflated layouts;
 * binding reads the same item for either the date text or the record fields. Header and record
 * both format the item's time through Tools.timestamp2Date: the header as a day, and the record as
 * hour and minute through recordTime, which a subclass can override.
 */
package mega.sdbean.com.assembleinningsim.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.model.WalletMoreBean;
import mega.sdbean.com.assembleinningsim.util.Tools;

/**
 * All wallet records grouped by day: an item with showTime 1 is a day header, any other a record.
 * The list is kept by reference; callers notify after setWallets.
 */
public class WalletMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_TIME = 0;
    private static final int TYPE_RECORD = 1;

    private final LayoutInflater mInflater;
    /**
     * Null until setWallets is called; getItemCount then reports 0, so RecyclerView calls no other
     * method that reads it.
     */
    private List<WalletMoreBean.WalletBean> wallets;

    public WalletMoreAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public List<WalletMoreBean.WalletBean> getWallets() {
        return wallets;
    }

    public void setWallets(List<WalletMoreBean.WalletBean> wallets) {
        this.wallets = wallets;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the exact value 1 makes a header; any other showTime, including 0, gives a record.
        return wallets.get(position).getShowTime() == 1 ? TYPE_TIME : TYPE_RECORD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_TIME) {
            return new TimeVH(mInflater.inflate(R.layout.item_wallet_more_time, parent, false));
        }
        return new RecordVH(mInflater.inflate(R.layout.item_wallet_more_money, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WalletMoreBean.WalletBean bean = wallets.get(position);
        if (holder instanceof TimeVH) {
            // Headers carry milliseconds or seconds; timestamp2Date tells them apart by length.
            ((TimeVH) holder).tvDate.setText(Tools.timestamp2Date(bean.getTime(), "yyyy年MM月dd日"));
        } else {
            RecordVH vh = (RecordVH) holder;
            vh.tvActName.setText(bean.getTitle());
            vh.tvActTime.setText(recordTime(bean));
            vh.tvActMoney.setText(bean.getMoney());
        }
    }

    /**
     * The second line of a record: the hour and minute.
     */
    protected String recordTime(WalletMoreBean.WalletBean bean) {
        // Protected so a subclass can show the record's time in another format.
        return Tools.timestamp2Date(bean.getTime(), "HH:mm");
    }

    @Override
    public int getItemCount() {
        return wallets == null ? 0 : wallets.size();
    }

    static class TimeVH extends RecyclerView.ViewHolder {
        final TextView tvDate;

        TimeVH(View itemView) {
            super(itemView);
            // Each holder finds its views once, at creation, so binding only sets text.
            tvDate = itemView.findViewById(R.id.tv_date);
        }
    }

    static class RecordVH extends RecyclerView.ViewHolder {
        final TextView tvActName;
        final TextView tvActTime;
        final TextView tvActMoney;

        RecordVH(View itemView) {
            super(itemView);
            tvActName = itemView.findViewById(R.id.tv_act_name);
            tvActTime = itemView.findViewById(R.id.tv_act_time);
            tvActMoney = itemView.findViewById(R.id.tv_act_money);
        }
    }
}
