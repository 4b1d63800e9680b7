/*
 * Supplies Retrofit service objects for the app's backend, its SMS path, a server root used for
 * downloads, and the WeChat OAuth endpoint. All of them share one OkHttpClient whose interceptor
 * carries the stored user number, cookie and device id. getInstance keeps one manager and replaces
 * it whenever the stored user number or cookie differs from the values it was built with. Because
 * services are cached lazily per instance, they are rebuilt along with it. Base URLs switch
 * between a development and a production server on AIIMApplication.DEBUG, read once when the class
 * loads.
 */
package mega.sdbean.com.assembleinningsim.network;

import android.text.TextUtils;

import mega.sdbean.com.assembleinningsim.application.AIIMApplication;
import mega.sdbean.com.assembleinningsim.network.api.AIIMNetApi;
import mega.sdbean.com.assembleinningsim.sdk.NIM.AIIMCache;
import mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.Preferences;
import mega.sdbean.com.assembleinningsim.util.Tools;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetWorkManager {
    private AIIMNetApi AIIMNetApi;
    private AIIMNetApi AIIMDownLoadApi;
    private AIIMNetApi AIIMRootApi;
    private AIIMNetApi AIIMSMSApi;
    private AIIMNetApi AIIMWeChatToken;

    /**微信获取token地址*/
    public static final String WECHAT_TOKEN = "https://api.weixin.qq.com/sns/oauth2/";

    /**
     * The path segment also depends on DEBUG: debug gives "AIIM/test/" on the dev host and release
     * gives "AIIM/v1.0/" on the production host. Retrofit rejects a base URL that does not end in
     * "/", and each constant here does end that way.
     */
    public static final String SCRIPT_URL_BASE = (AIIMApplication.DEBUG ? "http://dev.aiim-server.example/AIIM/" : "https://api.aiim-server.example/AIIM/") +(AIIMApplication.DEBUG ? "test/" : "v1.0/");

    /**
     * Unlike SCRIPT_URL_BASE, the suffix here is fixed and does not vary with DEBUG.
     */
    public static final String SMS_URL_BASE = (AIIMApplication.DEBUG ? "http://dev.aiim-server.example/AIIM/" : "https://api.aiim-server.example/AIIM/") + "/aliyunSMS/";

    /**
     * Server root without a version path; the download and root services both use it.
     */
    public static final String SCRIPT_URL_BASE_UPDATE = AIIMApplication.DEBUG ? "http://dev.aiim-server.example/AIIM/" : "https://api.aiim-server.example/AIIM/";

    /**
     * Shared instance that getInstance replaces rather than mutates.
     */
    private static NetWorkManager netWorkManager;

    /**
     * Captured at construction; getInstance compares these with the stored preferences to detect a
     * change of user or cookie.
     */
    private String userNo;
    private String userCookie;


    private  OkHttpClient okHttpClient;
    /**
     * Static, yet reassigned on every constructor run, so all instances use the factories made by
     * the most recent one.
     */
    private static Converter.Factory gsonConverterFactory;
    private static CallAdapter.Factory rxJavaCallAdapterFactory;

    /**
     * The first call builds the instance, so the preferences and the context read in the
     * constructor must be ready by then. A changed user number or cookie builds a new one.
     */
    public static NetWorkManager getInstance(){
        // TextUtils.equals treats two nulls as equal, so a user with no stored number or cookie
        // keeps the same instance. A change from null to any cookie value builds a new manager,
        // and the services cached on the old one are dropped.
        if (netWorkManager == null
                || !TextUtils.equals(netWorkManager.userNo, Preferences.getUserUserNo())
                || !TextUtils.equals(netWorkManager.userCookie, Preferences.getUserCookie())) {
            netWorkManager = new NetWorkManager();
        }
        return netWorkManager;
    }

    private NetWorkManager(){
        userNo = Preferences.getUserUserNo();
        userCookie = Preferences.getUserCookie();
        // This instance hands user number, cookie and device id to the interceptor only here,
        // which is why getInstance rebuilds the whole manager when they change.
        CookieInterceptor loggingInterceptor = new CookieInterceptor(CookieInterceptor.Logger.DEFAULT, userNo, userCookie, Tools.getDeviceId(AIIMCache.getContext()));
        if (AIIMApplication.DEBUG) {
            loggingInterceptor.setLevel(CookieInterceptor.Level.BODY);
        } else {
            loggingInterceptor.setLevel(CookieInterceptor.Level.NONE);
        }
        // One client per manager; every service below reuses it, so all of them send through the
        // same interceptor.
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .build();
        gsonConverterFactory = GsonConverterFactory.create();
        rxJavaCallAdapterFactory = RxJava2CallAdapterFactory.create();
    }

    public AIIMNetApi getAIIMNetApi() {
        // Built on first call and reused for the life of this manager; a replacement manager
        // starts with none.
        if (AIIMNetApi == null) {
            AIIMNetApi = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(SCRIPT_URL_BASE)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build()
                    .create(AIIMNetApi.class);
        }

        return AIIMNetApi;
    }

    public AIIMNetApi getAIIMNetDownLoadApi() {
        // Same base URL as getAIIMNetApiRoot but cached in its own field, so the two getters
        // return distinct service objects.
        if (AIIMDownLoadApi == null) {
            AIIMDownLoadApi = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(SCRIPT_URL_BASE_UPDATE)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build()
                    .create(AIIMNetApi.class);
        }

        return AIIMDownLoadApi;
    }

    public AIIMNetApi getAIIMNetApiRoot() {
        if (AIIMRootApi == null) {
            AIIMRootApi = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(SCRIPT_URL_BASE_UPDATE)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build()
                    .create(AIIMNetApi.class);
        }

        return AIIMRootApi;
    }

    public AIIMNetApi getSMSNetApi() {
        if (AIIMSMSApi == null) {
            // Built lazily on the shared client like the others, with the SMS base URL.
            AIIMSMSApi = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(SMS_URL_BASE)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build()
                    .create(AIIMNetApi.class);
        }
        return AIIMSMSApi;
    }

    public AIIMNetApi getAIIMWeChatToken() {
        // The external OAuth host is reached through the same client, so its requests also pass
        // through the interceptor set up with the user's values.
        if (AIIMWeChatToken == null) {
            AIIMWeChatToken = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(WECHAT_TOKEN)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build()
                    .create(AIIMNetApi.class);
        }
        return AIIMWeChatToken;
    }
}
