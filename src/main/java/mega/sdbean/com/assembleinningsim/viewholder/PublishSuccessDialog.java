/*
 * Modal success dialog whose share and cancel buttons forward to an OnClickListener. Neither
 * button dismisses the dialog, so the listener has to do it. The listener is read at click time,
 * so it may be set before or after the dialog is shown. With none set, both buttons do nothing.
 */
package mega.sdbean.com.assembleinningsim.viewholder;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.databinding.DialogPublishEventSuccessBinding;
import mega.sdbean.com.assembleinningsim.util.RxUtils;

public class PublishSuccessDialog extends Dialog {

    private DialogPublishEventSuccessBinding mDataBinding;
    private LayoutInflater mInflater;

    private OnClickListener mOnClickListener;

    public PublishSuccessDialog(@NonNull Context context) {
        this(context, R.style.Dialog);
    }

    public PublishSuccessDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.inflate(mInflater, R.layout.dialog_publish_event_success, null, false);
        setContentView(mDataBinding.getRoot());
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Passes this dialog so the listener can dismiss it after starting the share.
        RxUtils.setOnClick(mDataBinding.tvShare,o -> {
            if (mOnClickListener!=null) {
                mOnClickListener.onShareClick(this);
            }
        });

        RxUtils.setOnClick(mDataBinding.tvCancel,o -> {
            if (mOnClickListener!=null) {
                mOnClickListener.onCancelClick(this);
            }
        });
    }

    public PublishSuccessDialog setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener=onClickListener;
        return this;
    }

    /**
     * Declared inside a Dialog subclass, this name hides the inherited
     * DialogInterface.OnClickListener within this class.
     */
    public interface OnClickListener{
        void onCancelClick(Dialog dialog);
        void onShareClick(Dialog dialog);
    }
}
