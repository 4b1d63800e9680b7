/*
 * Modal dialog for an opened red bag: it shows an amount plus an activity rules page in an
 * embedded AgentWeb with a transparent background. The amount can be given before or after
 * creation through setMoney. Callers show it with show(Activity), which builds the web view once
 * the layout exists, and release the web view with destroy().
 */
package mega.sdbean.com.assembleinningsim.viewholder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.just.library.AgentWeb;
import com.just.library.WebCreator;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.databinding.DialogRedBagOpenedBinding;
import mega.sdbean.com.assembleinningsim.util.RxUtils;

public class RedBagOpenedDialog extends Dialog {

    private DialogRedBagOpenedBinding mDataBinding;
    private LayoutInflater mInflater;
    private AgentWeb mAgentWeb;

    /**
     * Amount text kept here so that a value set before onCreate is applied when the layout is
     * built.
     */
    private String money;

    public RedBagOpenedDialog(@NonNull Context context) {
        this(context, R.style.Dialog);
    }

    public RedBagOpenedDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.inflate(mInflater, R.layout.dialog_red_bag_opened, null, false);
        setContentView(mDataBinding.getRoot());
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        RxUtils.setOnClick(mDataBinding.tvClose, o -> dismiss());

        // Applies any amount set before the first show; the value is null if setMoney was never
        // called.
        mDataBinding.tvMoney.setText(money);
    }

    public void show(Activity activity){
        // Triggers onCreate on the first call, so llRuleWeb exists for the AgentWeb built below.
        super.show();
        mAgentWeb=AgentWeb
                .with(activity)//传入Activity
                .setAgentWebParent(mDataBinding.llRuleWeb, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件
                .closeProgressBar()
                .createAgentWeb()
                .ready()
                .go("https://h5.example/rules/activity.html");
        WebCreator webCreator = mAgentWeb.getWebCreator();
        WebView webview = webCreator.get();
        webview.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        webview.setVerticalScrollBarEnabled(false);
        // Both the container and the WebView are made transparent so the dialog's own background
        // shows behind the page.
        webCreator.getGroup().setBackgroundColor(Color.TRANSPARENT);
        webview.setBackgroundColor(Color.TRANSPARENT);
    }

    public void destroy(){
        if (mAgentWeb!=null){
            mAgentWeb.destroy();
        }
    }

    /**
     * Stores the value and, once the layout exists, updates the text at once; before that,
     * onCreate picks the value up.
     */
    public void setMoney(String money){
        this.money=money;
        if (mDataBinding!=null){
            mDataBinding.tvMoney.setText(this.money);
        }
    }
}
