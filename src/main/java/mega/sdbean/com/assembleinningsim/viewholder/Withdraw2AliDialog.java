/*
 * Shows a bottom sheet offering a withdrawal to Alipay, with a state icon that appears only when
 * an account is marked bound, and a cancel button. The bound flag comes from the constructor, and
 * the listener from setOnBtnClickListener; both are read only when onCreate runs on the first
 * show. onCreate inflates the layout, anchors a full-width window at the bottom, sets the icon's
 * visibility and wires the withdrawal row and cancel.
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
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.databinding.DialogWithdrawAliBinding;
import mega.sdbean.com.assembleinningsim.util.RxUtils;
import mega.sdbean.com.assembleinningsim.util.Tools;

public class Withdraw2AliDialog extends Dialog {
    private LayoutInflater mInflater;
    private DialogWithdrawAliBinding mDataBinding;

    private OnBtnClickListener mOnBtnClickListener;

    /**
     * Set only by the boolean constructor; the other constructors leave it false, so the state
     * icon stays hidden.
     */
    private boolean isAlipayBound;

    public Withdraw2AliDialog(@NonNull Context context) {
        this(context, R.style.Dialog);
    }

    public Withdraw2AliDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Chains to the theme constructor first and then stores the flag, giving the same theme and
     * inflater as the other constructors.
     */
    public Withdraw2AliDialog(@NonNull Context context, boolean isAlipayBound) {
        this(context, R.style.Dialog);
        this.isAlipayBound = isAlipayBound;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.inflate(mInflater,
                R.layout.dialog_withdraw_ali, null, false);
        setContentView(mDataBinding.getRoot());

        // Back presses and outside taps are ignored, so cancel or the listener must close the
        // sheet.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);

            int px = Tools.dp2px(getContext(), 6);
            window.getDecorView().setPadding(px, 0, px, px);

            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // INVISIBLE rather than GONE keeps the icon's space, so the row's layout is the same
        // whether or not an account is bound.
        if (isAlipayBound) {
            mDataBinding.ivState.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.ivState.setVisibility(View.INVISIBLE);
        }

        if (mOnBtnClickListener != null) {
            // The whole withdrawal row is the click target; with no listener it gets no handler,
            // and the callback does not dismiss the dialog itself.
            RxUtils.setOnClick(mDataBinding.clWithdrawAli, o -> mOnBtnClickListener.withdraw2Ali(this));
        }
        RxUtils.setOnClick(mDataBinding.tvCancel, o -> dismiss());
    }

    public Withdraw2AliDialog setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.mOnBtnClickListener = onBtnClickListener;
        return this;
    }

    public interface OnBtnClickListener {
        void withdraw2Ali(Withdraw2AliDialog dialog);
    }
}
