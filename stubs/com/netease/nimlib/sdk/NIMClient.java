// Stand-in for NIM SDK's NIMClient: entry to an in-memory IM service held by the app's process
// (NetEase's IM cloud can't be had here). State lives in com.netease.nimlib.sdk.local.NimCore.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.local.NimCore;

public class NIMClient {
    /** Sets the service up; a non-empty loginInfo signs in at once, as an auto login. */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        NimCore.init(context, info, options);
    }

    /** AuthService, AuthServiceObserver, MsgService, MsgServiceObserve, FriendService, MiscService, UserService,
     *  SystemMessageService, TeamService. */
    public static <T> T getService(Class<T> clazz) {
        return NimCore.service(clazz);
    }

    public static StatusCode getStatus() {
        return NimCore.status();
    }

    public static void toggleNotification(boolean on) {
        NimCore.notificationOn = on;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        NimCore.notificationConfig = config;
    }
}
