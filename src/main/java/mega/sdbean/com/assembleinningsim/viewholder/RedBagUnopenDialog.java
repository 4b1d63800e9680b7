/*
 * Modal dialog for an unopened red bag with three parts. A close button dismisses it, an open
 * button forwards to OnOpenClickListener, and an activity rules page is shown in an embedded
 * AgentWeb with a transparent background. Callers show it with show(Activity) and call destroy()
 * to release the web view. The open listener is read at click time, so it can be set at any point;
 * with none set, the open button does nothing.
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
import mega.sdbean.com.assembleinningsim.databinding.DialogRedBagUnopenBinding;
import mega.sdbean.com.assembleinningsim.util.RxUtils;

public class RedBagUnopenDialog extends Dialog {

    private DialogRedBagUnopenBinding mDataBinding;
    private LayoutInflater mInflater;
    private AgentWeb mAgentWeb;

    /**
     * Receives the open tap; the dialog stays shown unless the listener dismisses it.
     */
    OnOpenClickListener mOnOpenClickListener;

    public RedBagUnopenDialog(@NonNull Context context) {
        this(context, R.style.Dialog);
    }

    public RedBagUnopenDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.inflate(mInflater, R.layout.dialog_red_bag_unopen, null, false);
        setContentView(mDataBinding.getRoot());
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Close only dismisses; the AgentWeb is released only by destroy().
        RxUtils.setOnClick(mDataBinding.tvClose, o -> dismiss());
        RxUtils.setOnClick(mDataBinding.ivOpen, o -> {
            if (mOnOpenClickListener!=null) {
                mOnOpenClickListener.onOpenClick(this);
            }
        });
    }

    public void show(Activity activity){
        // Must come before the AgentWeb setup: on the first call it runs onCreate, which creates
        // llRuleWeb.
        super.show();
        mAgentWeb=AgentWeb
                .with(activity)//传入Activity
                .setAgentWebParent(mDataBinding.llRuleWeb, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件
                .closeProgressBar()
                .createAgentWeb()
                .ready()
                .go("https://h5.example/rules/activity.html");
        WebCreator webCreator= mAgentWeb.getWebCreator();
        WebView webview = webCreator.get();
        webview.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        webview.setVerticalScrollBarEnabled(false);
        // The container and the WebView are both made transparent so the dialog background shows
        // behind the page.
        webCreator.getGroup().setBackgroundColor(Color.TRANSPARENT);
        webview.setBackgroundColor(Color.TRANSPARENT);
    }

    public void destroy(){
        if (mAgentWeb!=null){
            mAgentWeb.destroy();
        }
    }

    /**
     * Returns this so the call can be chained right after construction.
     */
    public RedBagUnopenDialog setOnOpenClickListener(OnOpenClickListener onOpenClickListener) {
        mOnOpenClickListener = onOpenClickListener;
        return this;
    }

    public interface OnOpenClickListener{
        void onOpenClick(RedBagUnopenDialog dialog);
    }
}
