// Stand-in for NIM UIKit's TAdapter: a ListView adapter whose rows are TViewHolders, chosen per
// position by a TAdapterDelegate; a row view's tag is its holder.
package com.netease.nim.uikit.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class TAdapter extends BaseAdapter {
    protected final Context context;
    protected final List<?> items;
    protected final TAdapterDelegate delegate;
    private final LayoutInflater inflater;
    private final List<Class<?>> viewTypes = new ArrayList<>();

    public TAdapter(Context context, List<?> items, TAdapterDelegate delegate) {
        this.context = context;
        this.items = items;
        this.delegate = delegate;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return Math.max(1, delegate.getViewTypeCount());
    }

    @Override
    public int getItemViewType(int position) {
        Class<?> type = delegate.viewHolderAtPosition(position);
        int index = viewTypes.indexOf(type);
        if (index < 0) {
            viewTypes.add(type);
            index = viewTypes.size() - 1;
        }
        return Math.min(index, getViewTypeCount() - 1);
    }

    @Override
    public boolean isEnabled(int position) {
        return delegate.enabled(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Class<? extends TViewHolder> type = delegate.viewHolderAtPosition(position);
        View view = convertView;
        if (view == null || view.getTag() == null || view.getTag().getClass() != type) {
            TViewHolder holder;
            try {
                holder = type.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("can't make " + type, e);
            }
            holder.context = context;
            holder.adapter = this;
            view = holder.getView(inflater, parent);
            view.setTag(holder);
        }
        TViewHolder holder = (TViewHolder) view.getTag();
        holder.position = position;
        holder.refresh(getItem(position));
        return view;
    }
}
