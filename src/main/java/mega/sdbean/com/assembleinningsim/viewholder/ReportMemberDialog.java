/*
 * Modal dialog for reporting members: it collects report text plus a set of members chosen
 * elsewhere. It gives the listener the text and the members' user numbers joined by commas. The
 * listener must be set before the first show, because onCreate wires the buttons and the member
 * strip only when one is present. Member picking is handed off: taps on the prompt, the strip or a
 * member call onSelectClick, and the caller passes the result back through setData. Each show
 * empties both the text and the selection.
 */
package mega.sdbean.com.assembleinningsim.viewholder;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import java.util.List;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.adapter.SelectedMemberAdapter;
import mega.sdbean.com.assembleinningsim.application.AIIMApplication;
import mega.sdbean.com.assembleinningsim.databinding.DialogReportEventMemberBinding;
import mega.sdbean.com.assembleinningsim.model.EventMemberBean;
import mega.sdbean.com.assembleinningsim.util.RxUtils;

public class ReportMemberDialog extends Dialog {

    private DialogReportEventMemberBinding mDataBinding;
    private LayoutInflater mInflater;

    private OnBtnClickListener mOnBtnClickListener;
    /**
     * Created in onCreate, and both setData and resetData use it, so they require the dialog to
     * have been shown once.
     */
    SelectedMemberAdapter mSelectedMemberAdapter;

    public ReportMemberDialog(@NonNull Context context) {
        this(context, R.style.Dialog);
    }

    public ReportMemberDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.inflate(mInflater, R.layout.dialog_report_event_member, null, false);
        setContentView(mDataBinding.getRoot());
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        mSelectedMemberAdapter = new SelectedMemberAdapter();
        if (mOnBtnClickListener!=null){
            // Checks run in order: text of at least 4 characters first, then at least one selected
            // member.
            RxUtils.setOnClick(mDataBinding.tvPositive, o -> {
                String content = mDataBinding.edtReportContent.getText().toString();
                if (content.length()<4){
                    Toast.makeText(AIIMApplication.getInstance(),"请填写举报内容（4-200)",Toast.LENGTH_SHORT).show();
                    return;
                }
                List<EventMemberBean> data = mSelectedMemberAdapter.getData();
                if (data!=null&&data.size()>0){
                    int size = data.size();
                    // Joins the user numbers in adapter order; for example, "101" and "205" give
                    // "101,205".
                    StringBuilder temp = new StringBuilder(data.get(0).getUserNo());
                    for (int i = 1; i <size ; i++) {
                        temp.append(",").append(data.get(i).getUserNo());
                    }
                    mOnBtnClickListener.onPositiveClick(ReportMemberDialog.this,content,temp.toString());
                }else{
                    Toast.makeText(AIIMApplication.getInstance(),"请选择要举报的成员",Toast.LENGTH_SHORT).show();
                }
            });

            RxUtils.setOnClick(mDataBinding.tvNegative, o -> mOnBtnClickListener.onNegativeClick(ReportMemberDialog.this));

            RxUtils.setOnClick(mDataBinding.tvSelectMember, o -> mOnBtnClickListener.onSelectClick());
            RxUtils.setOnClick(mDataBinding.llSelectMember, o -> mOnBtnClickListener.onSelectClick());

            // Tapping an already chosen member reopens the selection step rather than removing
            // that member.
            mSelectedMemberAdapter.setOnItemClickListener((position, bean) -> mOnBtnClickListener.onSelectClick());
        }

        mDataBinding.rvSelectedMember.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mDataBinding.rvSelectedMember.setAdapter(mSelectedMemberAdapter);
    }

    public ReportMemberDialog setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        mOnBtnClickListener=onBtnClickListener;
        return this;
    }

    @Override
    public void show() {
        super.show();
        if (mDataBinding!=null) {
            // Runs after super.show(), which builds the binding on the first call, so setData can
            // touch the views here.
            setData(null);
            mDataBinding.edtReportContent.setText("");
        }
    }

    /**
     * A null or empty list shows the select prompt and hides the member strip, and a non-empty
     * list does the reverse. The binding must already exist, so this works only after the first
     * show.
     */
    public void setData(List<EventMemberBean> list){
        if (list==null||list.size()<=0){
            mDataBinding.llSelectMember.setVisibility(View.GONE);
            mDataBinding.tvSelectMember.setVisibility(View.VISIBLE);
        }else{
            mDataBinding.llSelectMember.setVisibility(View.VISIBLE);
            mDataBinding.tvSelectMember.setVisibility(View.GONE);
        }
        mSelectedMemberAdapter.setData(list);
    }

    /**
     * Flips isSelected on every bean the adapter holds, so members checked there end up unchecked;
     * nothing happens when the list is null or empty.
     */
    public void resetData(){
        List<EventMemberBean> list = mSelectedMemberAdapter.getData();
        if (list!=null &&list.size()>0) {
            for (EventMemberBean bean : list) {
                bean.isSelected.set(!bean.isSelected.get());
            }
        }
    }

    public interface OnBtnClickListener{
        void onNegativeClick(ReportMemberDialog dialog);
        void onSelectClick();
        void onPositiveClick(ReportMemberDialog dialog, String content, String userNos);
    }
}
