/*
 * Lists the join requests for one event, whose id comes from the KEY_EVENT_ID extra, and lets the
 * user accept or refuse each. EventRequestListVM loads the list and reports back through
 * IRequestList. refreshView fills the adapter and toggles the empty image, while verifyPass
 * reloads the list after a decision; getActivity hands this activity to the view model.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.adapter.EventRequestAdapter;
import mega.sdbean.com.assembleinningsim.databinding.ActivityRequestListBinding;
import mega.sdbean.com.assembleinningsim.interf.IRequestList;
import mega.sdbean.com.assembleinningsim.model.EventRequestUserBean;
import mega.sdbean.com.assembleinningsim.sdk.NIM.contact.activity.LLUserProfileActivity;
import mega.sdbean.com.assembleinningsim.util.RxUtils;
import mega.sdbean.com.assembleinningsim.viewmodel.EventRequestListVM;

public class RequestListActivity extends BaseUI implements IRequestList {

    private ActivityRequestListBinding mDataBinding;
    private EventRequestListVM mViewModel;
    private EventRequestAdapter mEventRequestAdapter;
    private String mEventId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_request_list);
        // Null if the extra is missing; the id is passed unchanged to every view-model call.
        mEventId = getIntent().getStringExtra("KEY_EVENT_ID");
        mViewModel = new EventRequestListVM(this);
        initView();

    }

    private void initView() {
        RxUtils.setOnClick(mDataBinding.ivBack,this,o -> finish());
        mDataBinding.rvRequest.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mEventRequestAdapter = new EventRequestAdapter();
        mDataBinding.rvRequest.setAdapter(mEventRequestAdapter);
        //点击item，进入个人详情页面
        mEventRequestAdapter.setOnItemClickListener((view, eventRequestUserBean) -> {
            LLUserProfileActivity.start(this,eventRequestUserBean.getId());
        });
        //点击同意或拒绝
        mEventRequestAdapter.setOnClickListener(new EventRequestAdapter.OnClickListener() {
            @Override
            public void onAgreeClick(String userId, String activityId) {
                // Agree sends "0" and refuse sends "1"; both use this screen's event id rather
                // than the activityId the adapter passes.
                mViewModel.verifyMember("0",mEventId,userId);
            }

            @Override
            public void onRefuseClick(String userId, String activityId) {
                mViewModel.verifyMember("1",mEventId,userId);
            }
        });
        // Initial load; the result comes back through refreshView.
        mViewModel.getActivityApply(mEventId);


    }

    @Override
    public void refreshView(List<EventRequestUserBean> data) {
        // A null or empty list shows the no-data image, and the adapter still receives the list,
        // even when it is null.
        if (data != null && data.size() != 0){
            mDataBinding.ivNoData.setVisibility(View.GONE);
        }else {
            mDataBinding.ivNoData.setVisibility(View.VISIBLE);
        }
        mEventRequestAdapter.setData(data);
    }

    @Override
    public void verifyPass() {
        // Reloads the whole list after an accept or refuse, so the handled request shows its new
        // state.
        mViewModel.getActivityApply(mEventId);
    }

    @Override
    public RxAppCompatActivity getActivity() {
        return this;
    }
}
