/*
 * Positions are derived from the two list sizes: 0 is the own header, 1..my are the own tags, my+1
 * is the other header and the rest are other tags. Both lists are copies made by the constructor.
 * They change in place through taps (move) and through drags that the ItemTouchHelper callback
 * reports via onItemMove. getmMyChannelItems hands out the live own list, so a caller can read the
 * order. Views are plain TextViews styled by type in onCreateViewHolder.
 */
package mega.sdbean.com.assembleinningsim.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.sdk.Tags.ItemTagsDragHelperCallback;

/**
 * Two groups of tags in one grid: the user's own (view type 1, under a header of type 0) and the
 * others (type 3, under a header of type 2). A tap moves a tag to the other group, a long press on
 * an own tag starts dragging it to a new place.
 */
public class SelectTagsAdapter extends RecyclerView.Adapter<SelectTagsAdapter.TagVH>
        implements ItemTagsDragHelperCallback.OnItemMoveListener {

    private static final int TYPE_MY_HEADER = 0;
    /**
     * Takes its value from the drag callback's draggable type, so the two stay equal if that
     * constant changes.
     */
    private static final int TYPE_MY = ItemTagsDragHelperCallback.TYPE_DRAGGABLE;
    private static final int TYPE_OTHER_HEADER = 2;
    private static final int TYPE_OTHER = 3;

    public interface OnMyChannelItemClickListener {
        /** A tag moved between the groups; position is where it was. */
        void onItemClick(View v, int position);
    }

    private final Context mContext;
    private final ItemTouchHelper mItemTouchHelper;
    private final ArrayList<String> mMyChannelItems;
    private final List<String> mOtherChannelItems;
    private OnMyChannelItemClickListener mListener;

    public SelectTagsAdapter(Context context, ItemTouchHelper helper, List<String> myChannelItems, List<String> otherChannelItems) {
        mContext = context;
        mItemTouchHelper = helper;
        // These are copies, so taps and drags never change the caller's lists.
        mMyChannelItems = new ArrayList<>(myChannelItems);
        mOtherChannelItems = new ArrayList<>(otherChannelItems);
    }

    /**
     * The user's tags in their current order (an ArrayList).
     */
    public List<String> getmMyChannelItems() {
        return mMyChannelItems;
    }

    public void setOnMyChannelItemClickListener(OnMyChannelItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 own and 4 other tags: 0 is a header, 1-3 are own tags, 4 is a header and 5-8 are
        // others, 9 items in all.
        int my = mMyChannelItems.size();
        if (position == 0) {
            return TYPE_MY_HEADER;
        } else if (position <= my) {
            return TYPE_MY;
        } else if (position == my + 1) {
            return TYPE_OTHER_HEADER;
        }
        return TYPE_OTHER;
    }

    @Override
    public int getItemCount() {
        // The +2 counts the two headers, which are shown even when a group is empty.
        return mMyChannelItems.size() + mOtherChannelItems.size() + 2;
    }

    @NonNull
    @Override
    public TagVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(mContext);
        int pad = dp(8);
        boolean header = viewType == TYPE_MY_HEADER || viewType == TYPE_OTHER_HEADER;
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (header) {
            view.setPadding(dp(16), pad, pad, pad);
            view.setTextColor(ContextCompat.getColor(mContext, R.color.color_7A7A7A));
        } else {
            lp.setMargins(dp(4), dp(4), dp(4), dp(4));
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, pad, 0, pad);
            view.setSingleLine(true);
            view.setBackgroundResource(R.drawable.shape_tag_bg);
            view.setTextColor(ContextCompat.getColor(mContext, viewType == TYPE_MY ? R.color.color_purple_98 : R.color.black));
        }
        view.setLayoutParams(lp);
        return new TagVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TagVH holder, int position) {
        int type = getItemViewType(position);
        TextView view = (TextView) holder.itemView;
        if (type == TYPE_MY_HEADER) {
            view.setText("我的标签（点击移除，长按拖动排序）");
        } else if (type == TYPE_OTHER_HEADER) {
            view.setText("更多标签（点击添加）");
        } else {
            // An own tag at position p is item p-1, after the header. An other tag is item p - my
            // - 2, skipping both headers and the own tags.
            view.setText(type == TYPE_MY ? mMyChannelItems.get(position - 1)
                    : mOtherChannelItems.get(position - mMyChannelItems.size() - 2));
            // The adapter position is read at click time because notifyDataSetChanged shifts the
            // tags after every move.
            view.setOnClickListener(v -> move(v, holder.getAdapterPosition()));
            view.setOnLongClickListener(v -> {
                // Other tags get the same listener, so this check keeps them from being dragged;
                // returning false leaves the long press unhandled.
                if (holder.getItemViewType() != TYPE_MY) {
                    return false;
                }
                mItemTouchHelper.startDrag(holder);
                return true;
            });
        }
    }

    /**
     * An own tag goes to the front of the others, another tag to the end of the own ones.
     */
    private void move(View v, int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (getItemViewType(position) == TYPE_MY) {
            // position - 1 is the index in the own list. For example, with 3 own tags, tapping
            // position 2 moves own item 1 to index 0 of the others.
            mOtherChannelItems.add(0, mMyChannelItems.remove(position - 1));
        } else {
            // For example, with 3 own tags, tapping position 6 removes other item 1 and appends it
            // as own item 3.
            mMyChannelItems.add(mOtherChannelItems.remove(position - mMyChannelItems.size() - 2));
        }
        // A full refresh is needed because both the header after the own group and every later
        // position shift.
        notifyDataSetChanged();
        if (mListener != null) {
            mListener.onItemClick(v, position);
        }
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Both positions are adapter positions, so each loses 1 for the header. For example,
        // dragging from 1 to 3 removes own item 0 and reinserts it at index 2.
        mMyChannelItems.add(toPosition - 1, mMyChannelItems.remove(fromPosition - 1));
        // notifyItemMoved, rather than a full refresh, keeps the dragged view attached so the drag
        // can continue.
        notifyItemMoved(fromPosition, toPosition);
    }

    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }

    static class TagVH extends RecyclerView.ViewHolder {
        TagVH(View itemView) {
            super(itemView);
        }
    }
}
