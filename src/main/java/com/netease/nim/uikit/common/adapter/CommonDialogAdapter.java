/*
 * Shows a list of strings as tappable rows in a RecyclerView and reports each tap to one
 * IDialogClick callback. setData swaps the list and triggers a full refresh. onBindViewHolder
 * copies each row's text, index and the list size into its holder, and the click handler reads
 * those holder fields. The context is held weakly and read again at each inflation. setData must
 * run before the RecyclerView asks for the item count, because getItemCount and binding read mList
 * directly.
 */
package com.netease.nim.uikit.common.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nim.uikit.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class CommonDialogAdapter extends RecyclerView.Adapter<CommonDialogAdapter.CommonDialogHolder> {

    private List<String> mList;
    private IDialogClick mListener;
    private final WeakReference<Context> contextRef;

    public CommonDialogAdapter(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * Stores the list reference as given. notifyDataSetChanged rebinds every visible row, so each
     * holder's position and total match the new list.
     */
    public void setData(List<String> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public  void setListener(IDialogClick listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public CommonDialogAdapter.CommonDialogHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemRoot = View.inflate(contextRef.get(), R.layout.ll_common_dialog_item, null);
        CommonDialogHolder holder = new CommonDialogHolder(itemRoot);
        // The adapter's listener is read when a row is tapped, so calling setListener after rows
        // exist still reaches those rows; a tap with no listener set does nothing.
        holder.setListener();
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CommonDialogAdapter.CommonDialogHolder holder, int position) {
        holder.itemTv.setText(mList.get(position));
        // These holder fields are what a tap reports. For a three-item list, the second row
        // reports its text, position 1 and total 3.
        holder.info = mList.get(position);
        holder.position = position;
        holder.total = mList.size();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * The class is non-static, so its click handler can read the adapter's current mListener.
     */
    class CommonDialogHolder extends RecyclerView.ViewHolder {

        private final View mItemRoot;
        TextView itemTv;
        int position;
        String info;
        int total;
        public CommonDialogHolder(@NonNull View itemView) {
            super(itemView);
            mItemRoot = itemView;
            itemTv = mItemRoot.findViewById(R.id.common_item_tv);
        }

        public void setListener() {
            mItemRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                  IDialogClick current = mListener;
                  if (current != null) {
                      current.onItemCLick(info, position, total);
                  }
                }
            });
        }
    }

    /**
     * Receives the tapped row's text, its zero-based index, and the list size at bind time.
     */
    public interface IDialogClick {
        public void onItemCLick(String name, int position ,int total);
    }
}
