// Stand-in for NIM UIKit's ContactSelectActivity: picks accounts among the signed-in account's
// friends in the NIM stand-in (a list built in code) and hands them back as the result intent's
// RESULT_DATA string list.
package com.netease.nim.uikit.business.contact.selector.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContactSelectActivity extends UI {
    public static final String RESULT_DATA = "RESULT_DATA";
    private static final String EXTRA_OPTION = "option";

    /** Both kinds list the friends (the NIM stand-in keeps no teams). */
    public enum ContactSelectType {
        BUDDY, TEAM_MEMBER
    }

    public static class Option implements Serializable {
        public ContactSelectType type = ContactSelectType.BUDDY;
        public String title = "选择联系人";
        public int maxSelectNum = Integer.MAX_VALUE;
        /** Toasted when a pick would go past maxSelectNum. */
        public String maxSelectedTip;
    }

    private Option option;
    private ListView listView;
    private final List<String> accounts = new ArrayList<>();

    public static void startActivityForResult(Context context, Option option, int requestCode) {
        Intent intent = new Intent(context, ContactSelectActivity.class);
        intent.putExtra(EXTRA_OPTION, option);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        option = (Option) getIntent().getSerializableExtra(EXTRA_OPTION);
        if (option == null) {
            option = new Option();
        }
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(option.title);
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        title.setPadding(pad, pad * 2, pad, pad * 2);
        root.addView(title);

        accounts.addAll(NIMClient.getService(FriendService.class).getFriendAccounts());
        List<String> names = new ArrayList<>();
        for (String account : accounts) {
            names.add(UserInfoHelper.getUserDisplayName(account));
        }
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listView.isItemChecked(position) && selected().size() > option.maxSelectNum) {
                    listView.setItemChecked(position, false);
                    if (!TextUtils.isEmpty(option.maxSelectedTip)) {
                        ToastHelper.showToast(ContactSelectActivity.this, option.maxSelectedTip);
                    }
                }
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> picked = selected();
                if (picked.isEmpty()) {
                    setResult(RESULT_CANCELED);
                } else {
                    setResult(RESULT_OK, new Intent().putStringArrayListExtra(RESULT_DATA, picked));
                }
                finish();
            }
        });
        root.addView(confirm);
        setContentView(root);
    }

    private ArrayList<String> selected() {
        ArrayList<String> picked = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < accounts.size(); i++) {
            if (checked.get(i)) {
                picked.add(accounts.get(i));
            }
        }
        return picked;
    }
}
