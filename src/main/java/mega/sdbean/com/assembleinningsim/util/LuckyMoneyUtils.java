/*
 * Shows a dialog built from a data-binding layout that the user cannot dismiss by Back or by
 * touching outside. Its only wired action is the cancel text, which passes this dialog to the
 * listener set through setOnClickListener. Nothing here dismisses the dialog on that tap, so the
 * listener has to close it.
 */
package mega.sdbean.com.assembleinningsim.util;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.databinding.DialogLuckyMoneyRegSuccessBinding;

public class LuckyMoneyUtils extends Dialog {
    private DialogLuckyMoneyRegSuccessBinding mDataBinding;
    private LayoutInflater mInflater;
    private OnClickListener mOnClickListener;

    public LuckyMoneyUtils(@NonNull Context context) {
        // Uses the R.style.Dialog theme when none is given.
        this(context, R.style.Dialog);
    }

    public LuckyMoneyUtils(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so the binding root becomes the whole content view.
        mDataBinding = DataBindingUtil.inflate(mInflater, R.layout.dialog_lucky_money_reg_success, null, false);
        setContentView(mDataBinding.getRoot());
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // RxUtils delivers the click. With no listener set, the tap does nothing.
        RxUtils.setOnClick(mDataBinding.tvCancel, o -> {
            if (mOnClickListener != null) {
                mOnClickListener.onCancelClick(this);
            }
        });

    }

    /**
     * Returns this so calls can be chained before show(). A listener set after onCreate still
     * works, because the click lambda reads the field at tap time.
     */
    public LuckyMoneyUtils setOnClickListener(OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
        return this;
    }

    public interface OnClickListener {
        void onCancelClick(Dialog dialog);
    }
}
