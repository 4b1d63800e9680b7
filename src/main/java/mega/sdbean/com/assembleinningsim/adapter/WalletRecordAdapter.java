/*
 * Each row stacks the day layout above the record layout in one vertical LinearLayout built in
 * onCreateViewHolder. There is therefore a single view type, and the day line is shown or hidden
 * per row. setData swaps the list and refreshes everything. Each row's WalletBean supplies the day
 * text and flag, and its WalletDataBean the record's three texts.
 */
package mega.sdbean.com.assembleinningsim.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mega.sdbean.com.assembleinningsim.R;

/**
 * The wallet screen's latest records; a record marked as the first of its day shows the day above
 * it.
 */
public class WalletRecordAdapter extends RecyclerView.Adapter<WalletRecordAdapter.RecordVH> {

    private final LayoutInflater mInflater;
    /**
     * Never null, because setData replaces null with an empty list.
     */
    private List<WalletBean> mData = new ArrayList<>();

    public WalletRecordAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setData(List<WalletBean> data) {
        mData = data != null ? data : new ArrayList<WalletBean>();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecordVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The two layouts carry the ids RecordVH looks up, so one holder finds the day and record
        // views inside the combined row.
        row.addView(mInflater.inflate(R.layout.item_wallet_more_time, row, false));
        row.addView(mInflater.inflate(R.layout.item_wallet_more_money, row, false));
        return new RecordVH(row);
    }

    @Override
    public void onBindViewHolder(@NonNull RecordVH holder, int position) {
        WalletBean bean = mData.get(position);
        // GONE rather than INVISIBLE, so rows without the day take no space for it. Visibility and
        // text are set on every bind, so a recycled row never keeps an old day.
        holder.tvDate.setVisibility(bean.isTag() ? View.VISIBLE : View.GONE);
        holder.tvDate.setText(bean.getTagName());
        WalletDataBean data = bean.getWalletDataBean();
        // A row with no record data clears all three texts instead of keeping a recycled row's
        // values.
        holder.tvActName.setText(data == null ? null : data.getTitle());
        // The time string is shown exactly as stored, so any formatting must happen before
        // setData.
        holder.tvActTime.setText(data == null ? null : data.getTime());
        holder.tvActMoney.setText(data == null ? null : data.getMoney());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class RecordVH extends RecyclerView.ViewHolder {
        final TextView tvDate;
        final TextView tvActName;
        final TextView tvActTime;
        final TextView tvActMoney;

        RecordVH(View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvActName = itemView.findViewById(R.id.tv_act_name);
            tvActTime = itemView.findViewById(R.id.tv_act_time);
            tvActMoney = itemView.findViewById(R.id.tv_act_money);
        }
    }

    /**
     * One row: a record, the day it belongs to and whether it is the first of that day.
     */
    public static class WalletBean {
        private String tagName;
        /**
         * Read on every bind to show or hide the day line.
         */
        private boolean tag;
        /**
         * May be null, in which case the row shows empty record texts.
         */
        private WalletDataBean walletDataBean;

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public boolean isTag() {
            return tag;
        }

        public void setTag(boolean tag) {
            this.tag = tag;
        }

        public WalletDataBean getWalletDataBean() {
            return walletDataBean;
        }

        public void setWalletDataBean(WalletDataBean walletDataBean) {
            this.walletDataBean = walletDataBean;
        }
    }

    /**
     * One wallet record as the server sends it; time is in seconds until the screen turns it into
     * "HH:mm".
     */
    public static class WalletDataBean {
        private String time;
        private String title;
        private String money;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTitle() {
            return title;
        }

        public String getMoney() {
            return money;
        }
    }
}
