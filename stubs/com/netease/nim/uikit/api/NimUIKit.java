// Stand-in for NIM UIKit's NimUIKit: the UIKit's entry on the in-memory NIM stand-in. It keeps the
// app context, the signed-in account, the user info provider, the message view holders registered
// per custom attachment class and the listener of taps on contacts, and opens the UIKit screens
// (sessions, contact selector).
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.api.model.contact.ContactEventListener;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.LinkedHashMap;
import java.util.Map;

public class NimUIKit {
    private static Context context;
    private static String account;
    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> viewHolders = new LinkedHashMap<>();
    private static ContactEventListener contactEventListener;

    /** By default names and avatars come from the NIM stand-in's UserService. */
    private static final UserInfoProvider DEFAULT_PROVIDER = new UserInfoProvider() {
        @Override
        public UserInfo getUserInfo(String account) {
            return NIMClient.getService(UserService.class).getUserInfo(account);
        }
    };

    public static void init(Context context) {
        NimUIKit.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return context;
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        NimUIKit.account = account;
    }

    /** Signs in to the NIM stand-in; on success the account becomes the UIKit's before callback runs. */
    public static AbortableFuture<LoginInfo> login(LoginInfo loginInfo, final RequestCallback<LoginInfo> callback) {
        AbortableFuture<LoginInfo> future = NIMClient.getService(AuthService.class).login(loginInfo);
        future.setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                setAccount(param.getAccount());
                if (callback != null) {
                    callback.onSuccess(param);
                }
            }

            @Override
            public void onFailed(int code) {
                if (callback != null) {
                    callback.onFailed(code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                if (callback != null) {
                    callback.onException(exception);
                }
            }
        });
        return future;
    }

    public static UserInfoProvider getUserInfoProvider() {
        return DEFAULT_PROVIDER;
    }

    public static ContactEventListener getContactEventListener() {
        return contactEventListener;
    }

    public static void setContactEventListener(ContactEventListener listener) {
        contactEventListener = listener;
    }

    public static void startP2PSession(Context context, String account) {
        P2PMessageActivity.start(context, account);
    }

    public static void startTeamSession(Context context, String teamId) {
        TeamMessageActivity.start(context, teamId, null, null, null, null);
    }

    public static void startContactSelector(Context context, ContactSelectActivity.Option option, int requestCode) {
        ContactSelectActivity.startActivityForResult(context, option, requestCode);
    }

    /** Messages whose attachment is of attachClass (or a subclass) are shown by a viewHolder instance. */
    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attachClass, Class<? extends MsgViewHolderBase> viewHolder) {
        viewHolders.put(attachClass, viewHolder);
    }

    /** The view holder class registered for the attachment's class, or null. */
    public static Class<? extends MsgViewHolderBase> getMsgItemViewHolder(MsgAttachment attachment) {
        for (Class<?> c = attachment == null ? null : attachment.getClass(); c != null; c = c.getSuperclass()) {
            Class<? extends MsgViewHolderBase> holder = viewHolders.get(c);
            if (holder != null) {
                return holder;
            }
        }
        return null;
    }
}
