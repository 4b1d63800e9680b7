/*
 * Shows a scrollable list of members with checkable rows and returns the checked ones through
 * OnBtnClickListener. setData and setOnBtnClickListener must both be called before the first show.
 * onCreate, which that first show runs, wires the buttons only when a listener is present and
 * hands mMemberList to the adapter. Each row tap toggles the bean's isSelected and logs the bean
 * in mLastHandleData, which show clears. resetData replays that log to reverse the taps made since
 * the latest show.
 */
package mega.sdbean.com.assembleinningsim.viewholder;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.adapter.SelectMemberAdapter;
import mega.sdbean.com.assembleinningsim.databinding.DialogReportMemberListBinding;
import mega.sdbean.com.assembleinningsim.model.EventMemberBean;
import mega.sdbean.com.assembleinningsim.util.RxUtils;

public class MemberListDialog extends Dialog {

    private DialogReportMemberListBinding mDataBinding;
    private LayoutInflater mInflater;

    private OnBtnClickListener mOnBtnClickListener;
    List<EventMemberBean> mMemberList;
    SelectMemberAdapter mMemberAdapter;
    CustomDialog mTipDialog;

    /**
     * Every toggle since the latest show, in tap order; a bean tapped twice appears here twice.
     */
    List<EventMemberBean> mLastHandleData=new ArrayList<>();

    public MemberListDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mInflater=LayoutInflater.from(context);
    }

    public MemberListDialog(@NonNull Context context) {
        this(context, R.style.Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.inflate(mInflater, R.layout.dialog_report_member_list, null, false);
        setContentView(mDataBinding.getRoot());
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        if (mOnBtnClickListener!=null){
            // Gathers the beans whose isSelected is true, in list order; the dialog stays open, so
            // the listener decides whether to dismiss it.
            RxUtils.setOnClick(mDataBinding.tvPositive, o -> {
                List<EventMemberBean> list=new ArrayList<>();
                for (EventMemberBean bean:mMemberList) {
                    if (bean.isSelected.get()) {
                        list.add(bean);
                    }
                }
                mOnBtnClickListener.onPositiveClick(MemberListDialog.this,list);
            });

            RxUtils.setOnClick(mDataBinding.tvNegative, o -> mOnBtnClickListener.onNegativeClick(MemberListDialog.this));
        }
        mDataBinding.rvReportMember.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mMemberAdapter = new SelectMemberAdapter();
        mDataBinding.rvReportMember.setAdapter(mMemberAdapter);
        // Toggles first, then counts the selected rows to enforce the limit. With 9 already
        // selected, a tap on a tenth row makes the count reach 10, so that toggle is undone and
        // its log entry removed before the tip shows.
        mMemberAdapter.setOnItemClickListener((position, bean) -> {
            bean.changeSelected();
            mLastHandleData.add(bean);
            int selectCount=0;
            for (EventMemberBean memberBean:mMemberList) {
                if (memberBean.isSelected.get()) {
                    selectCount++;
                    // more than 9 selected: undo this selection and show a tip
                    if (selectCount>9){
                        bean.changeSelected();
                        mLastHandleData.remove(bean);
                        // The tip dialog is built on the first overflow and reused on later ones.
                        if (mTipDialog==null){
                            mTipDialog = new CustomDialog.DialogBuilder(getContext())
                                    .setTitle("单次举报最多选择9人")
                                    .setConfirmBtn("确定", dialog -> dialog.dismiss())
                                    .create();
                        }
                        mTipDialog.show();
                        return;
                    }
                }
            }
        });
        mMemberAdapter.setData(mMemberList);
    }

    @Override
    public void show() {
        super.show();
        // Clearing after super.show() means resetData only reverses taps made during this showing.
        mLastHandleData.clear();
    }

    /**
     * Flips each logged bean once per log entry, so a bean tapped twice is flipped twice and ends
     * where it started; for example, A tapped on and then off is left off.
     */
    public void resetData(){
        for (EventMemberBean bean:mLastHandleData) {
            bean.isSelected.set(!bean.isSelected.get());
        }
    }

    public MemberListDialog setData(List<EventMemberBean> data) {
        mMemberList=data;
        return this;
    }

    public MemberListDialog setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        mOnBtnClickListener=onBtnClickListener;
        return this;
    }

    public interface OnBtnClickListener{
        void onNegativeClick(MemberListDialog dialog);
        void onPositiveClick(MemberListDialog dialog, List<EventMemberBean> data);
    }
}
