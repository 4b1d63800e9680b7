// Stand-in for AgentWeb's WebCreator: holds the WebView that AgentWeb made and the group that wraps it.
package com.just.library;

import android.webkit.WebView;
import android.widget.FrameLayout;

public class WebCreator {

    private final FrameLayout mGroup;
    private final WebView mWebView;

    WebCreator(FrameLayout group, WebView webView) {
        mGroup = group;
        mWebView = webView;
    }

    public WebView get() {
        return mWebView;
    }

    public FrameLayout getGroup() {
        return mGroup;
    }
}
