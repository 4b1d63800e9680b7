// Stand-in for NIM UIKit's AbsContactItem: one entry of a contact list, of a view type and a group.
package com.netease.nim.uikit.business.contact.core.item;

public abstract class AbsContactItem {
    /** Picks the AbsContactViewHolder class ContactDataAdapter shows it with. */
    public abstract int getItemType();

    /** The group (say an initial letter) it is listed under; null for none. */
    public abstract String belongsGroup();
}
