/*
 * Shows a bottom-anchored sheet with online, offline and cancel choices and reports the pick to a
 * caller-supplied listener. The caller builds the dialog, calls setOnBtnClickListener and then
 * shows it; onCreate, which runs on the first show, inflates the layout, sizes and places the
 * window, and wires the buttons. The choice handlers are attached only inside onCreate, so a
 * listener set after the first show is never connected.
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
import mega.sdbean.com.assembleinningsim.databinding.DialogSelectAddressTypeBinding;
import mega.sdbean.com.assembleinningsim.util.RxUtils;
import mega.sdbean.com.assembleinningsim.util.Tools;

public class SelectAddressTypeDialog extends Dialog {
    private LayoutInflater mInflater;
    private DialogSelectAddressTypeBinding mDataBinding;

    private OnBtnClickListener mOnBtnClickListener;

    public SelectAddressTypeDialog(@NonNull Context context) {
        this(context, R.style.Dialog);
    }

    public SelectAddressTypeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.inflate(mInflater,
                R.layout.dialog_select_address_type, null, false);
        setContentView(mDataBinding.getRoot());

        // Back presses and taps outside do nothing, so the cancel button is the only built-in way
        // to close the sheet.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);

            // Pads left, right and bottom by the value Tools.dp2px gives for 6 but leaves the top
            // at zero, so the sheet sits just above the bottom edge with a gap at the sides.
            int px = Tools.dp2px(getContext(), 6);
            window.getDecorView().setPadding(px, 0, px, px);

            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // With no listener, the online and offline buttons get no handler at all; neither callback
        // dismisses the dialog, so the listener must call dismiss on the passed dialog if it
        // should close.
        if (mOnBtnClickListener != null) {
            RxUtils.setOnClick(mDataBinding.tvOnline, o -> mOnBtnClickListener.onLine(this));
            RxUtils.setOnClick(mDataBinding.tvOffline, o -> mOnBtnClickListener.offLine(this));
        }
        RxUtils.setOnClick(mDataBinding.tvCancel, o -> dismiss());
    }

    public SelectAddressTypeDialog setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.mOnBtnClickListener = onBtnClickListener;
        return this;
    }

    public interface OnBtnClickListener {
        void onLine(SelectAddressTypeDialog dialog);
        void offLine(SelectAddressTypeDialog dialog);
    }
}
