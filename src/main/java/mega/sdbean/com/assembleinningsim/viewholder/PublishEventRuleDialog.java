/*
 * Modal dialog that shows a rules web page in an AgentWeb hosted inside its layout and closes from
 * its confirm button. Callers use show(Activity) rather than plain show(), because that overload
 * is what builds the web view. They call destroy() when done to release it.
 */
package mega.sdbean.com.assembleinningsim.viewholder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.just.library.AgentWeb;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.databinding.DialogPublishEventRuleBinding;
import mega.sdbean.com.assembleinningsim.util.RxUtils;

public class PublishEventRuleDialog extends Dialog {

    private DialogPublishEventRuleBinding mDataBinding;
    private LayoutInflater mInflater;

    private AgentWeb mAgentWeb;

    public PublishEventRuleDialog(@NonNull Context context) {
        this(context, R.style.Dialog);
    }

    public PublishEventRuleDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is created here, on the first show, so llRuleWeb exists only after
        // super.show() has run.
        mDataBinding = DataBindingUtil.inflate(mInflater, R.layout.dialog_publish_event_rule, null, false);
        setContentView(mDataBinding.getRoot());
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Confirm only dismisses; the AgentWeb stays attached until the next show(Activity) or
        // destroy().
        RxUtils.setOnClick(mDataBinding.tvConfirm, o -> dismiss());
    }

    public void show(Activity activity){
        // Must run first: on the first call it triggers onCreate, which builds the binding used
        // below.
        super.show();
        // Each call replaces the previous AgentWeb in the same parent; only the latest one is
        // kept for destroy().
        if (mAgentWeb != null) {
            mAgentWeb.destroy();
            mDataBinding.llRuleWeb.removeAllViews();
        }
        mAgentWeb = AgentWeb
                .with(activity)//传入Activity
                .setAgentWebParent(mDataBinding.llRuleWeb, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件
                .closeProgressBar()
                .createAgentWeb()
                .ready()
                .go("https://h5.example/rules/issue.html");
        WebView webview = mAgentWeb.getWebCreator().get();
        // Overscroll glow and the vertical scroll bar are turned off on the underlying WebView.
        webview.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        webview.setVerticalScrollBarEnabled(false);
    }

    /**
     * Releases the latest AgentWeb; it does nothing when show(Activity) was never called, as the
     * null check skips it.
     */
    public void destroy(){
        if (mAgentWeb!=null){
            mAgentWeb.destroy();
        }
    }
}
