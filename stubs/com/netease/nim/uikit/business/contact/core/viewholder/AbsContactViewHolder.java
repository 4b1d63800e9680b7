// Stand-in for NIM UIKit's AbsContactViewHolder: builds and fills one ContactDataAdapter row.
package com.netease.nim.uikit.business.contact.core.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;

public abstract class AbsContactViewHolder<T extends AbsContactItem> {
    protected Context context;
    protected View view;

    public abstract View inflate(LayoutInflater inflater);

    public abstract void refresh(ContactDataAdapter adapter, int position, T item);

    public final View create(Context context) {
        this.context = context;
        view = inflate(LayoutInflater.from(context));
        return view;
    }
}
