/*
 * Creates one instance on the first getInstance call. That instance owns an OkHttp client whose
 * interceptor is built from the stored user number, cookie and device id, which are read once at
 * that moment. getAIIMNetApi builds the Retrofit LLAIIMNetApi on its first call, using that
 * client, the Gson converter, the RxJava2 adapter and SCRIPT_URL_BASE, and returns the same object
 * afterwards.
 */
package com.netease.nim.uikit.store.network;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.store.network.api.LLAIIMNetApi;
import com.netease.nim.uikit.store.util.LLPreferences;
import com.netease.nim.uikit.tools.LLTools;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class LLNetWorkManager {


    private static LLNetWorkManager netWorkManager;
    private static boolean MYDEBUG = false;//是否打开日志
    /**
     * The inner test always matches the outer one. With MYDEBUG false the value is the production
     * AIIM path plus "v1.0/"; with true it is the dev AIIM path plus "test/".
     */
    public static final String SCRIPT_URL_BASE = MYDEBUG ? "http://dev.example/AIIM/" + (MYDEBUG ? "test/" : "v1.0/") : "https://api.example/AIIM/" + (MYDEBUG ? "test/" : "v1.0/");
    public static final String SMS_URL_BASE = MYDEBUG ? "http://dev.example/AIIM/" + "/aliyunSMS/" : "https://api.example/AIIM/" + "/aliyunSMS/";
    /**
     * Uses the dev host whatever MYDEBUG is.
     */
    public static final String SCRIPT_TEXT_URL_BASE = "http://dev.example/AIIM/" + "version/";
    public static final String SCRIPT_URL_BASE_UPDATE = MYDEBUG ? "http://dev.example/AIIM/" : "https://api.example/AIIM/";
    public static final String WECHAT_TOKEN = "https://api.weixin.qq.com/sns/oauth2/";



    private OkHttpClient okHttpClient;
    private static GsonConverterFactory gsonConverterFactory;
    private static CallAdapter.Factory rxJavaCallAdapterFactory;

    private LLAIIMNetApi AIIMNetApi;

    private LLNetWorkManager() {

        LLCookieInterceptor interceptor = new LLCookieInterceptor(LLCookieInterceptor.Logger.DEFAULT, LLPreferences.getUserUserNo(), LLPreferences.getUserCookie(), LLTools.getDeviceId(NimUIKit.getContext()))
                .setLevel(LLCookieInterceptor.Level.BODY);
        // This choice overrides the BODY level set just above. With MYDEBUG false the interceptor
        // ends at NONE.
        if (MYDEBUG) {
            interceptor.setLevel(LLCookieInterceptor.Level.BODY);
        } else {
            interceptor.setLevel(LLCookieInterceptor.Level.NONE);
        }

        okHttpClient = new OkHttpClient.Builder().addInterceptor(interceptor).build();
        // The factories are static but assigned here. They become non-null only once the
        // constructor has run through getInstance.
        gsonConverterFactory = GsonConverterFactory.create();
        rxJavaCallAdapterFactory = RxJava2CallAdapterFactory.create();

    }

    public static LLNetWorkManager getInstance() {
        if (netWorkManager == null) {
            netWorkManager = new LLNetWorkManager();
        }
        return netWorkManager;
    }

    public LLAIIMNetApi getAIIMNetApi() {
        if (null == AIIMNetApi) {
            // The base URL ends in a slash, as Retrofit requires. The result is cached, so later
            // calls reuse the same client and base URL.
            AIIMNetApi = new Retrofit.Builder().client(okHttpClient).baseUrl(SCRIPT_URL_BASE).addConverterFactory(gsonConverterFactory).addCallAdapterFactory(rxJavaCallAdapterFactory).build().create(LLAIIMNetApi.class);
        }
        return AIIMNetApi;
    }
}
