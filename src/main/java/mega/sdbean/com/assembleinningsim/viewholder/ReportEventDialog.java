/*
 * Modal dialog that collects report text and hands it to OnBtnClickListener. The listener must be
 * set before the first show, since onCreate wires both buttons only when one is present; otherwise
 * no click handlers are attached to them here. Each show empties the text field.
 */
package mega.sdbean.com.assembleinningsim.viewholder;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.widget.Toast;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.application.AIIMApplication;
import mega.sdbean.com.assembleinningsim.databinding.DialogReportEventBinding;
import mega.sdbean.com.assembleinningsim.util.RxUtils;

public class ReportEventDialog extends Dialog {

    private DialogReportEventBinding mDataBinding;
    private LayoutInflater mInflater;

    private OnBtnClickListener mOnBtnClickListener;

    public ReportEventDialog(@NonNull Context context) {
        this(context, R.style.Dialog);
    }

    public ReportEventDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.inflate(mInflater, R.layout.dialog_report_event, null, false);
        setContentView(mDataBinding.getRoot());
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        if (mOnBtnClickListener!=null){
            // Text shorter than 4 characters, such as "abc", only shows a toast and keeps the
            // dialog open. Otherwise the text goes to the listener unchanged, and the listener
            // decides whether to dismiss.
            RxUtils.setOnClick(mDataBinding.tvPositive, o -> {
                String content = mDataBinding.edtReportContent.getText().toString();
                if (content.length()<4){
                    Toast.makeText(AIIMApplication.getInstance(),"请填写举报内容（4-200)",Toast.LENGTH_SHORT).show();
                    return;
                }
                mOnBtnClickListener.onPositiveClick(ReportEventDialog.this,content);
            });

            RxUtils.setOnClick(mDataBinding.tvNegative, o -> mOnBtnClickListener.onNegativeClick(ReportEventDialog.this));
        }
    }

    @Override
    public void show() {
        // On the first call this runs onCreate, so the binding exists by the next check.
        super.show();
        if (mDataBinding!=null) {
            // Clears any text left from a previous showing.
            mDataBinding.edtReportContent.setText("");
        }
    }

    public ReportEventDialog setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        mOnBtnClickListener=onBtnClickListener;
        return this;
    }

    public interface OnBtnClickListener{
        void onNegativeClick(ReportEventDialog dialog);
        void onPositiveClick(ReportEventDialog dialog, String content);
    }
}
