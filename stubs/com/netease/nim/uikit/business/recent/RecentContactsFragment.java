// Stand-in for NIM UIKit's RecentContactsFragment: lists the NIM stand-in's recent contacts, newest
// first, in a ListView built in code: each row shows the session's name (a team's as its session
// screen titles it), its last message (for a custom attachment or a tip, as the callback digests it)
// and its unread count. The list follows the service's recent-contact and user-info events; a tap
// goes to the callback's onItemClick.
package com.netease.nim.uikit.business.recent;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;

public class RecentContactsFragment extends TFragment {
    private final List<RecentContact> items = new ArrayList<>();
    private RecentContactsCallback callback;
    private RecentAdapter adapter;
    private boolean loaded;

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getContext());
        adapter = new RecentAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (callback != null) {
                    callback.onItemClick(items.get(position));
                }
            }
        });
        return listView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        registerObservers(true);
        refresh();
    }

    @Override
    public void onDestroyView() {
        registerObservers(false);
        super.onDestroyView();
    }

    private void registerObservers(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, register);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContactDeleted(deletedObserver, register);
        NIMClient.getService(UserServiceObserve.class).observeUserInfoUpdate(userInfoObserver, register);
    }

    private void refresh() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> result, Throwable exception) {
                if (adapter == null) {
                    return;
                }
                items.clear();
                if (result != null) {
                    items.addAll(result);
                }
                adapter.notifyDataSetChanged();
                int unread = 0;
                for (RecentContact r : items) {
                    unread += r.getUnreadCount();
                }
                if (callback != null) {
                    if (!loaded) {
                        callback.onRecentContactsLoaded();
                    }
                    callback.onUnreadCountChange(unread);
                }
                loaded = true;
            }
        });
    }

    private final Observer<List<RecentContact>> recentObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recentContacts) {
            refresh();
        }
    };

    private final Observer<RecentContact> deletedObserver = new Observer<RecentContact>() {
        @Override
        public void onEvent(RecentContact recentContact) {
            refresh();
        }
    };

    private final Observer<List<NimUserInfo>> userInfoObserver = new Observer<List<NimUserInfo>>() {
        @Override
        public void onEvent(List<NimUserInfo> users) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    private String digestOf(RecentContact recent) {
        String digest = null;
        if (callback != null && recent.getMsgType() == MsgTypeEnum.custom && recent.getAttachment() != null) {
            digest = callback.getDigestOfAttachment(recent, recent.getAttachment());
        } else if (callback != null && recent.getMsgType() == MsgTypeEnum.tip) {
            digest = callback.getDigestOfTipMsg(recent);
        }
        if (digest == null) {
            digest = recent.getContent();
        }
        if (TextUtils.isEmpty(digest) && recent.getMsgType() == MsgTypeEnum.custom) {
            digest = "[自定义消息]";
        }
        return digest;
    }

    private class RecentAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public RecentContact getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = convertView == null ? new Row(parent) : (Row) convertView.getTag();
            RecentContact recent = getItem(position);
            // A team session is titled "群聊 " plus the team id, unlike NIM UIKit, which shows the
            // team's name.
            row.name.setText(recent.getSessionType() == SessionTypeEnum.Team
                    ? "群聊 " + recent.getContactId() : UserInfoHelper.getUserDisplayName(recent.getContactId()));
            row.content.setText(digestOf(recent));
            int unread = recent.getUnreadCount();
            row.unread.setText(unread > 99 ? "99+" : String.valueOf(unread));
            row.unread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            return row.root;
        }
    }

    private static class Row {
        final LinearLayout root;
        final TextView name;
        final TextView content;
        final TextView unread;

        Row(ViewGroup parent) {
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            root = new LinearLayout(parent.getContext());
            root.setGravity(Gravity.CENTER_VERTICAL);
            root.setPadding(pad, pad, pad, pad);
            LinearLayout texts = new LinearLayout(parent.getContext());
            texts.setOrientation(LinearLayout.VERTICAL);
            name = new TextView(parent.getContext());
            name.setTextSize(16);
            name.setTypeface(Typeface.DEFAULT_BOLD);
            content = new TextView(parent.getContext());
            content.setSingleLine(true);
            content.setEllipsize(TextUtils.TruncateAt.END);
            texts.addView(name);
            texts.addView(content);
            root.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            unread = new TextView(parent.getContext());
            unread.setTextColor(Color.WHITE);
            unread.setTextSize(12);
            unread.setGravity(Gravity.CENTER);
            unread.setPadding(pad / 2, 0, pad / 2, 0);
            GradientDrawable badge = new GradientDrawable();
            badge.setColor(Color.RED);
            badge.setCornerRadius(pad);
            unread.setBackground(badge);
            root.addView(unread);
            root.setTag(this);
        }
    }
}
