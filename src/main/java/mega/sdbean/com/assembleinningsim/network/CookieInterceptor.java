/*
 * Passes the logger, user number, cookie and device id unchanged to LLCookieInterceptor and
 * overrides nothing.
 */
package mega.sdbean.com.assembleinningsim.network;

import com.netease.nim.uikit.store.network.LLCookieInterceptor;

/**
 * The app's client uses the same interceptor as the UIKit store's: the user number, cookie and
 * device id go with every request, and logging follows setLevel.
 */
public class CookieInterceptor extends LLCookieInterceptor {

    public CookieInterceptor(Logger logger, String userNo, String cookie, String udid) {
        super(logger, userNo, cookie, udid);
    }
}
