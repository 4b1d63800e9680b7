// Stand-in for NIM UIKit's ContactsCustomization: what an app adds to ContactsFragment's list, the
// function rows at its head (their items and the view holder class that shows them) and what a tap
// on one of them does.
package com.netease.nim.uikit.business.contact;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder;

import java.util.List;

public interface ContactsCustomization {
    Class<? extends AbsContactViewHolder<? extends AbsContactItem>> onGetFuncViewHolderClass();

    List<AbsContactItem> onGetFuncItems();

    void onFuncItemClick(AbsContactItem item);
}
