/*
 * Shows a bottom sheet with four share targets plus cancel and forwards the chosen target to the
 * caller's listener. Setup runs in a fixed order: set the listener, show, and let onCreate inflate
 * the layout, fix the window's size and position and wire the clicks. Handlers are attached only
 * when onCreate first runs, so the listener must be set before the first show or the four targets
 * stay inert.
 */
package mega.sdbean.com.assembleinningsim.viewholder;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.databinding.DialogShareSelectBinding;
import mega.sdbean.com.assembleinningsim.util.RxUtils;
import mega.sdbean.com.assembleinningsim.util.Tools;

public class ShareSelectDialog extends Dialog {
    private LayoutInflater mInflater;
    private DialogShareSelectBinding mDataBinding;

    private OnBtnClickListener mOnBtnClickListener;

    public ShareSelectDialog(@NonNull Context context) {
        this(context, R.style.Dialog);
    }

    public ShareSelectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.inflate(mInflater,
                R.layout.dialog_share_select, null, false);
        setContentView(mDataBinding.getRoot());

        // Neither the back key nor an outside tap closes the sheet; only the cancel button, which
        // calls dismiss, closes it without a listener call.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // getWindow can return null, in which case all window styling is skipped and the sheet
        // keeps the theme's defaults.
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);

            int px = Tools.dp2px(getContext(), 6);
            window.getDecorView().setPadding(px, 0, px, px);

            // Fills the screen width minus the side padding, while the height shrinks to fit the
            // buttons.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        if (mOnBtnClickListener != null) {
            // Each of the four buttons maps to its own listener method; none of them dismisses the
            // dialog, so that is left to the listener.
            RxUtils.setOnClick(mDataBinding.tvInFriend, o -> mOnBtnClickListener.share2InFriend(this));
            RxUtils.setOnClick(mDataBinding.tvInCircle, o -> mOnBtnClickListener.share2InCircle(this));
            RxUtils.setOnClick(mDataBinding.tvFriend, o -> mOnBtnClickListener.share2Friend(this));
            RxUtils.setOnClick(mDataBinding.tvCircle, o -> mOnBtnClickListener.share2Circle(this));
        }
        RxUtils.setOnClick(mDataBinding.tvCancel, o -> dismiss());
    }

    public ShareSelectDialog setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.mOnBtnClickListener = onBtnClickListener;
        return this;
    }

    /**
     * Every callback receives the dialog itself so the handler can dismiss it or keep it open.
     */
    public interface OnBtnClickListener {
        void share2InFriend(ShareSelectDialog dialog);
        void share2InCircle(ShareSelectDialog dialog);
        void share2Friend(ShareSelectDialog dialog);
        void share2Circle(ShareSelectDialog dialog);
    }
}
