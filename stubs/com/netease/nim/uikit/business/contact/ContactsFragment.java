// Stand-in for NIM UIKit's ContactsFragment: the contacts list, a ListView on ContactDataAdapter built
// in code. It shows the function rows that its ContactsCustomization hands over (by the view holder
// class that the customization names), then the signed-in account's friends from the NIM stand-in, by
// their display names; it reads them afresh each time it comes back on screen. A tap on a function row
// goes to the customization, a tap on a friend to NimUIKit's ContactEventListener.
package com.netease.nim.uikit.business.contact;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;

import java.util.ArrayList;
import java.util.List;

public class ContactsFragment extends TFragment {
    private static final int FRIEND = 1;

    private ContactsCustomization customization;
    private ContactDataAdapter adapter;

    public void setContactsCustomization(ContactsCustomization customization) {
        this.customization = customization;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SparseArray<Class<? extends AbsContactViewHolder<? extends AbsContactItem>>> holders = new SparseArray<>();
        holders.put(FRIEND, FriendHolder.class);
        for (AbsContactItem item : customization.onGetFuncItems()) {
            holders.put(item.getItemType(), customization.onGetFuncViewHolderClass());
        }
        adapter = new ContactDataAdapter(getContext(), holders);
        ListView listView = new ListView(getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AbsContactItem item = adapter.getItem(position);
                if (!(item instanceof FriendItem)) {
                    customization.onFuncItemClick(item);
                } else if (NimUIKit.getContactEventListener() != null) {
                    NimUIKit.getContactEventListener().onItemClick(getContext(), ((FriendItem) item).account);
                }
            }
        });
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        List<AbsContactItem> items = new ArrayList<>(customization.onGetFuncItems());
        for (String account : NIMClient.getService(FriendService.class).getFriendAccounts()) {
            items.add(new FriendItem(account));
        }
        adapter.setItems(items);
    }

    private static class FriendItem extends AbsContactItem {
        final String account;

        FriendItem(String account) {
            this.account = account;
        }

        @Override
        public int getItemType() {
            return FRIEND;
        }

        /**
         * Every friend row belongs to no group here, so the list stays flat and unsorted, whereas
         * the UIKit's ContactsFragment lists contacts under letter groups with a letter index bar.
         */
        @Override
        public String belongsGroup() {
            return null;
        }
    }

    public static class FriendHolder extends AbsContactViewHolder<FriendItem> {
        private TextView name;

        @Override
        public View inflate(LayoutInflater inflater) {
            name = new TextView(inflater.getContext());
            int pad = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
            name.setPadding(pad, pad, pad, pad);
            name.setTextSize(15);
            return name;
        }

        @Override
        public void refresh(ContactDataAdapter adapter, int position, FriendItem item) {
            name.setText(UserInfoHelper.getUserDisplayName(item.account));
        }
    }
}
