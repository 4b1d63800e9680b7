/*
 * Declares two kinds of wallet row: view type 1 is a record row with name, time and money, and any
 * other type is a date row. getItemViewType is not overridden, so every row reports type 0 and
 * would use the date layout. getItemCount reports zero, so the RecyclerView shows no rows, and
 * binding sets every text field to an empty string.
 */
package mega.sdbean.com.assembleinningsim.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import mega.sdbean.com.assembleinningsim.R;

public class ExtractMoneyAdapter extends RecyclerView.Adapter {
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view;
        if (viewType == 1) {
            // Inflated with no parent, so the root element's layout params are not applied.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_wallet_more_money, null, false);
            return new RecordVH(view);
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_wallet_more_time, null, false);
            return new TimeVH(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast relies on onCreateViewHolder building a RecordVH exactly for type 1 and a
        // TimeVH for every other type.
        if (viewHolder.getItemViewType() == 1) {
            RecordVH vh = (RecordVH) viewHolder;
            vh.tvActMoney.setText("");
            vh.tvActName.setText("");
            vh.tvActTime.setText("");
        } else {
            TimeVH vh = (TimeVH) viewHolder;
            vh.tvData.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // With a count of zero, onCreateViewHolder and onBindViewHolder are never called.
        return 0;
    }

    class TimeVH extends RecyclerView.ViewHolder {

        private TextView tvData;

        TimeVH(@NonNull View itemView) {
            super(itemView);
            tvData = itemView.findViewById(R.id.tv_date);
        }
    }

    class RecordVH extends RecyclerView.ViewHolder {

        private TextView tvActName;
        private TextView tvActTime;
        private TextView tvActMoney;


        RecordVH(@NonNull View itemView) {
            super(itemView);
            tvActName = itemView.findViewById(R.id.tv_act_name);
            tvActTime = itemView.findViewById(R.id.tv_act_time);
            tvActMoney = itemView.findViewById(R.id.tv_act_money);
        }
    }
}
