// Stand-in for NIM UIKit's ContactDataAdapter: a ListView adapter over contact items; each item type
// is shown by the AbsContactViewHolder class registered for it (the row view's tag is the holder).
package com.netease.nim.uikit.business.contact.core.model;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ContactDataAdapter extends BaseAdapter {
    private final Context context;
    private final SparseArray<Class<? extends AbsContactViewHolder<? extends AbsContactItem>>> viewHolders;
    private final List<AbsContactItem> items = new ArrayList<>();

    public ContactDataAdapter(Context context, SparseArray<Class<? extends AbsContactViewHolder<? extends AbsContactItem>>> viewHolders) {
        this.context = context;
        this.viewHolders = viewHolders;
    }

    public void setItems(List<? extends AbsContactItem> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AbsContactItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return Math.max(1, viewHolders.size());
    }

    @Override
    public int getItemViewType(int position) {
        return Math.max(0, viewHolders.indexOfKey(getItem(position).getItemType()));
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        AbsContactItem item = getItem(position);
        AbsContactViewHolder<AbsContactItem> holder;
        View view = convertView;
        if (view == null) {
            try {
                holder = (AbsContactViewHolder<AbsContactItem>) viewHolders.get(item.getItemType()).newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("no view holder for item type " + item.getItemType(), e);
            }
            view = holder.create(context);
            view.setTag(holder);
        } else {
            holder = (AbsContactViewHolder<AbsContactItem>) view.getTag();
        }
        holder.refresh(this, position, item);
        return view;
    }
}
