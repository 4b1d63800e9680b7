// Stand-in for NIM UIKit's TViewHolder: one ListView row of a TAdapter; inflates getResId(), finds
// its views in inflate() and shows an item in refresh().
package com.netease.nim.uikit.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class TViewHolder {
    protected Context context;
    protected TAdapter adapter;
    protected View view;
    protected int position;

    protected abstract int getResId();

    protected abstract void inflate();

    protected abstract void refresh(Object item);

    View getView(LayoutInflater inflater, ViewGroup parent) {
        view = inflater.inflate(getResId(), parent, false);
        inflate();
        return view;
    }
}
