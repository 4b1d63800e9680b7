// Stand-in for AgentWeb's AgentWeb: builds a real WebView (JavaScript and DOM storage on, links kept inside
// it, a progress bar unless closed) in a group added to the parent given, and loads the page into it.
package com.just.library;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {

    /** Loads pages into the WebView. */
    public interface UrlLoader {
        void reload();
    }

    private final WebCreator mWebCreator;

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity mActivity;
        private ViewGroup mParent;
        private ViewGroup.LayoutParams mParams;
        private boolean mProgressBar = true;

        Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            mParent = parent;
            mParams = params;
            return this;
        }

        public Builder closeProgressBar() {
            mProgressBar = false;
            return this;
        }

        public AgentWeb createAgentWeb() {
            return new AgentWeb(this);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private AgentWeb(Builder b) {
        FrameLayout group = new FrameLayout(b.mActivity);
        WebView webView = new WebView(b.mActivity);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        group.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        // When the bar is closed, no WebChromeClient is set, so the page's JavaScript alert and
        // confirm dialogs never show. The library always installs a chrome client of its own.
        if (b.mProgressBar) {
            final ProgressBar bar = new ProgressBar(b.mActivity, null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(100);
            group.addView(bar, new FrameLayout.LayoutParams(-1, (int) (3 * b.mActivity.getResources().getDisplayMetrics().density), Gravity.TOP));
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    bar.setProgress(newProgress);
                    bar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            });
        }
        if (b.mParent != null) {
            b.mParent.addView(group, b.mParams != null ? b.mParams : new ViewGroup.LayoutParams(-1, -1));
        }
        mWebCreator = new WebCreator(group, webView);
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        mWebCreator.get().loadUrl(url);
        return this;
    }

    public WebCreator getWebCreator() {
        return mWebCreator;
    }

    public UrlLoader getLoader() {
        return new UrlLoader() {
            @Override
            public void reload() {
                mWebCreator.get().reload();
            }
        };
    }

    /** Takes the WebView out of its parent and frees it. */
    public void destroy() {
        ViewGroup parent = (ViewGroup) mWebCreator.getGroup().getParent();
        if (parent != null) parent.removeView(mWebCreator.getGroup());
        WebView webView = mWebCreator.get();
        webView.stopLoading();
        mWebCreator.getGroup().removeView(webView);
        webView.destroy();
    }
}
