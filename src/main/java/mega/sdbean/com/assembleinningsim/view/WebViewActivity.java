/*
 * Opens a fixed rule page in an AgentWeb view that fills the layout's webview container, with no
 * progress bar, no overscroll effect and no vertical scrollbar. The left icon closes the screen.
 * Nothing is read from the intent, and no state is kept beyond the binding and the AgentWeb
 * instance.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.just.library.AgentWeb;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.databinding.ActivityWebviewBinding;
import mega.sdbean.com.assembleinningsim.util.RxUtils;

public class WebViewActivity extends BaseUI {

    private ActivityWebviewBinding mDataBinding;
    private AgentWeb mAgentWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_webview);

        RxUtils.setOnClick(mDataBinding.leftIcon,o -> finish());

        mAgentWeb =
                AgentWeb.with(this)
                        .setAgentWebParent(mDataBinding.webview, new LinearLayout.LayoutParams(-1,-1))
                        .closeProgressBar()
                        .createAgentWeb().ready().go("https://app.example/AIIM/commonH5/depositRule.html");

        // getWebCreator().get() returns the WebView that AgentWeb created, so these settings apply
        // to the page just requested.
        final WebView webView = mAgentWeb.getWebCreator().get();
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        webView.setVerticalScrollBarEnabled(false);
    }
}
