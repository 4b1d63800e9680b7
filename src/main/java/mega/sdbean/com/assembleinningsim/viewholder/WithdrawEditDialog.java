/*
 * A centered-by-theme input dialog that shows the available withdrawal amount and hands the typed
 * text to a listener on confirm. setMoney and setOnBtnClickListener may be called before or after
 * showing: the tip is cached in mTip and applied in onCreate, or written at once if the layout
 * already exists. Each show clears the input, so a reopened dialog never keeps the last entry.
 */
package mega.sdbean.com.assembleinningsim.viewholder;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.databinding.DialogEditWithdrawBinding;
import mega.sdbean.com.assembleinningsim.util.RxUtils;

public class WithdrawEditDialog extends Dialog {
    private LayoutInflater mInflater;
    private DialogEditWithdrawBinding mDataBinding;

    private OnBtnClickListener mOnBtnClickListener;

    /**
     * Holds the tip until the binding exists, since onCreate runs only on the first show.
     */
    private String mTip;

    public WithdrawEditDialog(@NonNull Context context) {
        this(context, R.style.Dialog);
    }

    public WithdrawEditDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.inflate(mInflater,
                R.layout.dialog_edit_withdraw, null, false);
        setContentView(mDataBinding.getRoot());

        // Unlike the bottom sheets, no window styling is applied, so size and position come from
        // the theme alone.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        if (mTip != null) {
            mDataBinding.tvTip.setText(mTip);
        }
        if (mOnBtnClickListener != null) {
            // The raw text is passed unchecked, including an empty string; parsing and validation
            // are left to the listener.
            RxUtils.setOnClick(mDataBinding.tvPositive, o -> 
                    mOnBtnClickListener.onPositiveClick(this, mDataBinding.edtContent.getText().toString()));
            // The negative button does not dismiss the dialog; the listener must call dismiss, and
            // with no listener neither button does anything.
            RxUtils.setOnClick(mDataBinding.tvNegative, o -> mOnBtnClickListener.onNegativeClick(this));
        }
    }

    /**
     * super.show runs onCreate on the first call, so the binding exists afterwards and the input
     * is cleared on every show, including the first.
     */
    @Override
    public void show() {
        super.show();
        if (mDataBinding != null) {
            mDataBinding.edtContent.setText("");
        }
    }

    public WithdrawEditDialog setMoney(String money) {
        // The money string is appended verbatim after the label and yen sign, so setMoney("12.50")
        // shows the amount as ¥12.50 with no rounding or formatting.
        mTip = "当前可提现金额      ¥" + money;
        if (mDataBinding != null) {
            mDataBinding.tvTip.setText(mTip);
        }
        return this;
    }

    public WithdrawEditDialog setOnBtnClickListener(OnBtnClickListener onEditClickListener) {
        this.mOnBtnClickListener = onEditClickListener;
        return this;
    }

    public interface OnBtnClickListener {
        void onPositiveClick(WithdrawEditDialog dialog, String content);
        void onNegativeClick(WithdrawEditDialog dialog);
    }
}
