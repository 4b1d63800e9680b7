/*
 * Runs once per process before any screen. It publishes itself as a static instance and points
 * AIIMCache at its context. It then ties all logging to DEBUG and starts NIMClient with any saved
 * login and the notification options. UIKit and the custom message setup follow. getLoginInfo and
 * getOptions feed NIMClient.init, and as a side effect they leave the account and the default
 * notification config in AIIMCache.
 */
package mega.sdbean.com.assembleinningsim.application;

import android.app.Application;
import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import mega.sdbean.com.assembleinningsim.sdk.NIM.AIIMCache;
import mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.Preferences;
import mega.sdbean.com.assembleinningsim.sdk.NIM.session.SessionHelper;
import mega.sdbean.com.assembleinningsim.view.SplashActivity;

/**
 * The app's Application: sets up the cache's context, the IM service, UIKit and the app's custom
 * messages before any screen starts.
 */
public class AIIMApplication extends Application {

    /**
     * Development build: NetWorkManager talks to the dev servers and logs its requests.
     */
    public static final boolean DEBUG = true;

    /**
     * Set only in onCreate, so getInstance returns null if it is called before the Application has
     * been created.
     */
    private static AIIMApplication instance;

    public static AIIMApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Preferences and UserPreferences read through this context, so it comes first.
        AIIMCache.setContext(this);
        // Clearing first leaves exactly one adapter, so this adapter alone decides whether
        // anything prints.
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // Every priority and tag follows the single DEBUG switch, so debug and error logs
                // turn on or off together.
                return DEBUG;
            }
        });
        // A saved IM account and token sign in at once, as an auto login.
        NIMClient.init(this, getLoginInfo(), getOptions());
        NimUIKit.init(this);
        SessionHelper.init();
    }

    private LoginInfo getLoginInfo() {
        String account = Preferences.getUserAccount();
        String token = Preferences.getUserToken();
        // A missing account or token gives null, which NIMClient.init takes as no saved login, so
        // no auto login is tried and AIIMCache gets no account from this method.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(token)) {
            return null;
        }
        AIIMCache.setAccount(account);
        return new LoginInfo(account, token);
    }

    /**
     * The default notification config is also kept in AIIMCache: screens fall back on it while no
     * config is saved in UserPreferences.
     */
    private SDKOptions getOptions() {
        SDKOptions options = new SDKOptions();
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = SplashActivity.class;
        options.statusBarNotificationConfig = config;
        AIIMCache.setNotificationConfig(config);
        return options;
    }
}
