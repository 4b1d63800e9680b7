// Stand-in for NIM SDK's client core: the in-memory IM service held by the app's process. It keeps one
// Store (messages, recent contacts, friends) per account, so a P2P or team message sent by one account
// is found by the others when they sign in. Everything starts afresh at NIMClient.init, as in a new process.
package com.netease.nimlib.sdk.local;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.HashMap;
import java.util.Map;

public class NimCore {
    public static volatile boolean notificationOn = true;
    public static volatile StatusBarNotificationConfig notificationConfig;

    static Context context;
    static SDKOptions options = new SDKOptions();
    static volatile StatusCode status = StatusCode.UNLOGIN;
    static volatile String account;

    private static Handler main;
    private static final Map<String, Store> stores = new HashMap<>();
    private static Object[] services = newServices();

    private static Object[] newServices() {
        return new Object[]{new AuthServiceImpl(), new MsgServiceImpl(), new FriendServiceImpl(),
                new MiscServiceImpl(), new UserServiceImpl(), new SystemMessageServiceImpl(), new TeamServiceImpl()};
    }

    public static synchronized void init(Context ctx, LoginInfo info, SDKOptions opts) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        options = opts != null ? opts : new SDKOptions();
        notificationOn = true;
        notificationConfig = options.statusBarNotificationConfig;
        status = StatusCode.UNLOGIN;
        account = null;
        // Every account's messages, recent contacts and friends are dropped here, while the NIM
        // SDK keeps each account's history in a local database that outlives the process.
        stores.clear();
        services = newServices();
        if (info != null && !isEmpty(info.getAccount()) && !isEmpty(info.getToken())) {
            service(AuthServiceImpl.class).signIn(info.getAccount());
        }
    }

    public static <T> T service(Class<T> clazz) {
        for (Object s : services) {
            if (clazz.isInstance(s)) {
                return clazz.cast(s);
            }
        }
        throw new UnsupportedOperationException("The in-memory IM service has no " + clazz.getName());
    }

    public static StatusCode status() {
        return status;
    }

    /** The signed-in account, or null. */
    public static String account() {
        return account;
    }

    static boolean loggedIn() {
        return status == StatusCode.LOGINED && account != null;
    }

    /** The store of an account (null: the empty one of nobody). */
    static synchronized Store store(String acc) {
        String k = acc == null ? "" : acc;
        Store s = stores.get(k);
        if (s == null) {
            s = new Store();
            stores.put(k, s);
        }
        return s;
    }

    static Store current() {
        return store(account);
    }

    /** Runs r on the main thread, after the current call returns. */
    static void post(Runnable r) {
        synchronized (NimCore.class) {
            if (main == null) {
                main = new Handler(Looper.getMainLooper());
            }
        }
        main.post(r);
    }

    static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
