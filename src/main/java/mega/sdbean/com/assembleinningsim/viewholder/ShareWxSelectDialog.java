/*
 * Shows a bottom sheet with two share targets and a cancel button, reporting the chosen target to
 * a listener. The caller sets the listener and shows the dialog; onCreate then inflates the
 * layout, anchors a full-width, content-high window at the bottom and wires the clicks. The
 * listener is read only while onCreate runs, so it has to be set before the first show.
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
import mega.sdbean.com.assembleinningsim.databinding.DialogShareWxSelectBinding;
import mega.sdbean.com.assembleinningsim.util.RxUtils;
import mega.sdbean.com.assembleinningsim.util.Tools;

public class ShareWxSelectDialog extends Dialog {
    private LayoutInflater mInflater;
    private DialogShareWxSelectBinding mDataBinding;

    private OnBtnClickListener mOnBtnClickListener;

    public ShareWxSelectDialog(@NonNull Context context) {
        this(context, R.style.Dialog);
    }

    public ShareWxSelectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.inflate(mInflater,
                R.layout.dialog_share_wx_select, null, false);
        setContentView(mDataBinding.getRoot());

        // Cancel is the only button that closes the sheet on its own, since back presses and
        // outside taps are ignored.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);

            // Side and bottom padding of the value Tools.dp2px gives for 6, none on top, keeps the
            // sheet off the screen edges.
            int px = Tools.dp2px(getContext(), 6);
            window.getDecorView().setPadding(px, 0, px, px);

            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Without a listener both share buttons are left with no handler; with one, the callbacks
        // do not dismiss, so the listener decides whether the sheet closes.
        if (mOnBtnClickListener != null) {
            RxUtils.setOnClick(mDataBinding.tvFriend, o -> mOnBtnClickListener.share2Friend(this));
            RxUtils.setOnClick(mDataBinding.tvCircle, o -> mOnBtnClickListener.share2Circle(this));
        }
        RxUtils.setOnClick(mDataBinding.tvCancel, o -> dismiss());
    }

    public ShareWxSelectDialog setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.mOnBtnClickListener = onBtnClickListener;
        return this;
    }

    public interface OnBtnClickListener {
        void share2Friend(ShareWxSelectDialog dialog);
        void share2Circle(ShareWxSelectDialog dialog);
    }
}
