/*
 * A dialog that inflates its layout through data binding in onCreate and hands the share and
 * cancel taps to one listener, passing itself so the caller can dismiss it. The binding only
 * exists after onCreate, which Dialog runs when it is first created or shown. The listener may be
 * set before or after that, because it is read at click time.
 */
package mega.sdbean.com.assembleinningsim.viewholder;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.databinding.DialogClockSuccessBinding;
import mega.sdbean.com.assembleinningsim.util.RxUtils;

/**
 * Dialog shown after a check-in at an event, offering to invite friends or to close.
 */
public class ClockSuccessDialog extends Dialog {

    /**
     * Null until onCreate runs.
     */
    private DialogClockSuccessBinding mDataBinding;
    private final LayoutInflater mInflater;

    private OnClickListener mOnClickListener;

    public ClockSuccessDialog(@NonNull Context context) {
        this(context, R.style.Dialog);
    }

    public ClockSuccessDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent; setContentView then places the root in the dialog's window.
        mDataBinding = DataBindingUtil.inflate(mInflater, R.layout.dialog_clock_success, null, false);
        setContentView(mDataBinding.getRoot());
        // Only the listener closes it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // With no listener set, neither button does anything, and since back and outside taps are
        // off, the dialog stays up until it is dismissed from code.
        RxUtils.setOnClick(mDataBinding.tvShare, o -> {
            if (mOnClickListener != null) {
                mOnClickListener.onShareClick(this);
            }
        });
        RxUtils.setOnClick(mDataBinding.tvCancel, o -> {
            if (mOnClickListener != null) {
                mOnClickListener.onCancelClick(this);
            }
        });
    }

    /**
     * Returns this so the call can be chained, as in new
     * ClockSuccessDialog(ctx).setOnClickListener(l).show().
     */
    public ClockSuccessDialog setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        return this;
    }

    public interface OnClickListener {
        void onShareClick(Dialog dialog);

        void onCancelClick(Dialog dialog);
    }
}
