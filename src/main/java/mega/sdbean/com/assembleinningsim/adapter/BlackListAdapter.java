/*
 * Lists blocked users as swipeable rows, each showing a nickname, a square avatar and a delete
 * button. Deleting reports the user number and current position to an onSwipeListener. The adapter
 * never removes the row or notifies by itself; that is left to whoever owns the list.
 */
package mega.sdbean.com.assembleinningsim.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.model.GetBlackListBean;
import mega.sdbean.com.assembleinningsim.viewholder.ImageBindingUtils;

public class BlackListAdapter extends RecyclerView.Adapter<BlackListAdapter.SwipeVH> {

    /**
     * Starts empty so the count is 0 before any data arrives; a null list must not be set, because
     * getItemCount dereferences it.
     */
    private List<GetBlackListBean.BlackListBean> mDataList = new ArrayList<>();

    public List<GetBlackListBean.BlackListBean> getDataList() {
        return mDataList;
    }

    public void setDataList(List<GetBlackListBean.BlackListBean> dataList) {
        // Replaces the reference without notifying, so the caller must trigger a RecyclerView
        // update afterwards.
        mDataList = dataList;
    }

    @NonNull
    @Override
    public BlackListAdapter.SwipeVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_swipe, parent, false);
        return new BlackListAdapter.SwipeVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BlackListAdapter.SwipeVH holder, int position) {
        // Uses the position being bound, which stays valid while adapter updates are pending.
        final GetBlackListBean.BlackListBean item = mDataList.get(position);

        // The cast requires item_list_swipe's root view to be a SwipeMenuView.
        SwipeMenuView view = (SwipeMenuView) holder.itemView;
        // Reapplied on every bind because recycled rows may come from elsewhere; setIos returns
        // the view, which allows the chained call.
        view.setIos(false).setLeftSwipe(true);
        holder.title.setText(item.getNickName());

        ImageBindingUtils.loadHeadSquareImg(holder.icon,item.getHeadImgUrl());
        holder.btnDelete.setOnClickListener(v -> {
            if (mOnSwipeListener != null) {
                // The position is read at click time, so it reflects inserts and removals since
                // the bind; it can be NO_POSITION while the row is being removed.
                mOnSwipeListener.onDel(item.getUserNo(),holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class SwipeVH extends RecyclerView.ViewHolder {
        LinearLayout swipeContent;
        ImageView icon;
        TextView title;
        Button btnDelete;
        SwipeVH(View itemView) {
            super(itemView);
            // Looked up once per holder and reused on each bind.
            swipeContent = itemView.findViewById(R.id.swipe_content);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
            btnDelete = itemView.findViewById(R.id.btnDelete);
        }
    }

    /**
     * While it is null, delete taps are ignored.
     */
    private onSwipeListener mOnSwipeListener;



    public interface onSwipeListener {
        void onDel(String userNo,int pos);
    }

    public void setOnDelListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }
}
