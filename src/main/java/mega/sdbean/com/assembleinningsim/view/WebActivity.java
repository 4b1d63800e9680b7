/*
 * Shows a web page whose address arrives in the launching intent, loading it through AgentWeb into
 * the layout's llWeb container and exposing the activity to page scripts under the name "wx".
 * start builds that intent, and onCreate closes the screen when no address is given. When the page
 * calls Share, the work is posted to the UI thread, where a dialog built once offers sharing to a
 * friend or to the circle, both sending the address with its query string removed. The page is
 * reloaded on each resume and the AgentWeb instance is destroyed with the activity.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.just.library.AgentWeb;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.databinding.ActivityWebBinding;
import mega.sdbean.com.assembleinningsim.util.RxUtils;
import mega.sdbean.com.assembleinningsim.util.ShareUtils;
import mega.sdbean.com.assembleinningsim.viewholder.ShareWxSelectDialog;

public class WebActivity extends BaseUI {

    private ActivityWebBinding mDataBinding;

    private AgentWeb mAgentWeb;

    private ShareWxSelectDialog mWxSelectDialog;
    /**
     * Kept after onCreate so the share callbacks can send it later.
     */
    private String mWebUrl;

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_web);
        RxUtils.setOnClick(mDataBinding.ivBack, this, v -> finish());

        // The key must match the one written by start.
        mWebUrl = getIntent().getStringExtra("KEY_WEB_URL");
        // A null or empty address ends the activity before AgentWeb is built, so mAgentWeb stays
        // null, which onDestroy and onResume check for.
        if (TextUtils.isEmpty(mWebUrl)) {
            finish();
            return;
        }

        // The values -1, -1 are MATCH_PARENT for width and height, so the web view fills llWeb.
        mAgentWeb =
                AgentWeb.with(this)
                        .setAgentWebParent(mDataBinding.llWeb, new LinearLayout.LayoutParams(-1, -1))
                        .closeProgressBar()
                        .createAgentWeb().ready().go(mWebUrl);

        final WebView webView = mAgentWeb.getWebCreator().get();
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        webView.setVerticalScrollBarEnabled(false);
        // Page JavaScript can now call the @JavascriptInterface method below as wx.Share().
        webView.addJavascriptInterface(this, "wx");
    }

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("KEY_WEB_URL", url);
        context.startActivity(intent);
    }

    /**
     * Page script calls this on a WebView background thread, so it only posts the runnable to the
     * UI thread, where the dialog may be shown.
     */
    @JavascriptInterface
    public void Share() {
        runOnUiThread(runnable);
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The dialog and its listener are created on the first Share only; later calls reuse
            // and reshow the same instance.
            if (mWxSelectDialog == null) {
                mWxSelectDialog = new ShareWxSelectDialog(WebActivity.this).setOnBtnClickListener(new ShareWxSelectDialog.OnBtnClickListener() {
                    @Override
                    public void share2Friend(ShareWxSelectDialog dialog) {
                        dialog.dismiss();
                        // Splitting on a literal question mark keeps the part before the first
                        // one, so "a/b?c=1" gives "a/b"; an address without one is sent unchanged.
                        ShareUtils.shareNewYearToWx(mWebUrl.split("\\?")[0]);
                    }

                    @Override
                    public void share2Circle(ShareWxSelectDialog dialog) {
                        dialog.dismiss();
                        // The regex [?] matches the same literal question mark as \\? above.
                        ShareUtils.shareNewYearToWxCircle(mWebUrl.split("[?]")[0]);
                    }
                });
            }
            mWxSelectDialog.show();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A still-visible dialog is dismissed before the reference is dropped.
        if (mWxSelectDialog != null) {
            if (mWxSelectDialog.isShowing()) {
                mWxSelectDialog.dismiss();
            }
            mWxSelectDialog = null;
        }
        if (mAgentWeb != null) {
            mAgentWeb.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAgentWeb != null) {
            // Runs on every resume, including the first one straight after onCreate has called go.
            mAgentWeb.getLoader().reload();
        }
    }
}
