/*
 * Holds a list for a RecyclerView and leaves row inflation and filling to subclasses through
 * onCreateDataBindingView and initView. onCreateViewHolder wraps each new binding in a ViewHolder.
 * onBindViewHolder looks up the item, lets the subclass fill the row, attaches a click that
 * reports the position and item to an optional listener, and then flushes the binding. Each
 * mutator changes mData first and then tells the RecyclerView what changed.
 */
package mega.sdbean.com.assembleinningsim.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import mega.sdbean.com.assembleinningsim.util.RxUtils;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter.ViewHolder> {

    /**
     * 数据
     */
    protected List<T> mData;

    /**
     * 上下文
     */
    protected Context mContext;

    /**
     * LayoutInflater
     */
    protected LayoutInflater mInflater;

    /**
     * Optional; while it is null, row clicks do nothing.
     */
    protected OnItemClickListener<T> mOnItemClickListener;

    @NonNull
    @Override
    public BaseAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Refreshed from the parent on every holder creation, overwriting any context a subclass
        // set in its constructor.
        mContext = parent.getContext();
        mInflater = LayoutInflater.from(mContext);
        return new BaseAdapter.ViewHolder(this.onCreateDataBindingView(mInflater, parent, viewType));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseAdapter.ViewHolder holder, int position) {

        // getItemCount returns 0 for a null list, so binding only happens once mData is set.
        T data = mData.get(position);
        initView(holder, position, data);
        // 点击事件处理
        RxUtils.setOnClick1(holder.itemView, view -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position, data);
            }
        });
        // Applies the binding changes from initView now instead of deferring them to the next
        // frame.
        holder.dataBinding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, for example before setData is first called.
        return mData == null ? 0 : mData.size();
    }

    /**
     * 设置数据
     */
    public void setData(List<T> data) {
        // Keeps the caller's list reference itself, so later edits to that list change what the
        // adapter holds.
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * 获取数据
     */
    public List<T> getData() {
        return mData;
    }

    /**
     * Swaps the list without notifying, so the caller must notify the RecyclerView or its rows
     * will disagree with the data.
     */
    public void setDataNoChanged(List<T> data) {
        mData = data;
    }
    public void changeItemData(T data, int position) {
        // The position must be in 0..size-1 and mData must be non-null, otherwise List.set or the
        // dereference throws.
        mData.set(position, data);
        notifyItemChanged(position);
    }

    public T getData(int position) {
        // Returns null for a null list or a position at or past the end; for example, with size 3,
        // position 3 gives null. Negative positions are not checked.
        if (mData != null && position < mData.size()) {
            return mData.get(position);
        } else {
            return null;
        }
    }

    /**
     * 添加数据
     */
    public void addData(List<T> nData) {
        // With no list yet, nData itself becomes the list. Otherwise it is appended, so with 5
        // items and 3 new ones, 3 inserts are reported at 5 before the full refresh.
        if (mData == null) {
            mData = nData;
            notifyDataSetChanged();
        } else {
            int size = mData.size();
            mData.addAll(nData);
            notifyItemRangeInserted(size, nData.size());
            notifyDataSetChanged();
        }
    }

    /**
     * The first item creates a fresh ArrayList. Later items are appended with a one-item insert at
     * the old size, for example at index 4 when there were 4 items.
     */
    public void addData(T nData) {
        if (mData == null) {
            mData = new ArrayList<>();
            mData.add(nData);
            notifyDataSetChanged();
        } else {
            int size = mData.size();
            mData.add(nData);
            notifyItemRangeInserted(size,1);
        }
    }

    public void addHeadData(T nData) {
        if (mData == null) {
            mData = new ArrayList<>();
            mData.add(nData);
            notifyDataSetChanged();
        } else {
            // Index 0 shifts every existing item down by one before the insert and the refresh are
            // reported.
            mData.add(0,nData);
            notifyItemRangeInserted(0,1);
            notifyDataSetChanged();
        }
    }
    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so that subclasses can cast it to their own binding type in initView.
         */
        ViewDataBinding dataBinding;

        public ViewHolder(ViewDataBinding itemView) {
            super(itemView.getRoot());
            dataBinding = itemView;
        }
    }

    /**
     * Called once per new holder; the returned binding's root becomes the row view.
     */
    public abstract ViewDataBinding onCreateDataBindingView(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType);

    /**
     * Called on every bind, including for recycled holders, so it must set every view it touches.
     */
    public abstract void initView(BaseAdapter.ViewHolder holder, int position, T data);


    public interface OnItemClickListener<T> {
        public void onItemClick(int position, T data);
    }
}
