/*
 * Fetches the join requests for an activity and submits a verification for one member, reporting
 * results to the IRequestList view. Both calls are bound to the view's activity until DESTROY, run
 * on the ThreadPoolTools executor and are observed on the main thread. getActivityApply uses a
 * plain Observer, so it handles sign "999" and stream errors itself. verifyMember relies on
 * BaseObserver and acts only on success.
 */
package mega.sdbean.com.assembleinningsim.viewmodel;

import android.content.Intent;
import android.widget.Toast;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import mega.sdbean.com.assembleinningsim.application.AIIMApplication;
import mega.sdbean.com.assembleinningsim.interf.IRequestList;
import mega.sdbean.com.assembleinningsim.model.BaseModel;
import mega.sdbean.com.assembleinningsim.model.EventRequestListBean;
import mega.sdbean.com.assembleinningsim.network.BaseObserver;
import mega.sdbean.com.assembleinningsim.network.NetWorkManager;
import mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.Preferences;
import mega.sdbean.com.assembleinningsim.util.ThreadPoolTools;
import mega.sdbean.com.assembleinningsim.util.Tools;
import mega.sdbean.com.assembleinningsim.view.LoginActivity;

public class EventRequestListVM {
    private IRequestList mView;
    public EventRequestListVM(IRequestList view) {
        this.mView = view;
    }


    public void getActivityApply(String activityId){
        NetWorkManager.getInstance().getAIIMNetApi()
                .getActivityApply(Preferences.getUserUserNo(),
                                  Tools.getDeviceId(AIIMApplication.getInstance()),
                                  Preferences.getUserCookie(), activityId)
        .compose(mView.getActivity().bindUntilEvent(ActivityEvent.DESTROY))
        .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<EventRequestListBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(EventRequestListBean eventRequestListBean) {
                // Sign "999" is handled here rather than in the view: the server message is
                // toasted and LoginActivity is started. Any other sign passes the response's user
                // list to the view.
                if ("999".equals(eventRequestListBean.getSign())){
                    Toast.makeText(AIIMApplication.getInstance(), eventRequestListBean.getMsg(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(AIIMApplication.getInstance(), LoginActivity.class);
                    // Android requires FLAG_ACTIVITY_NEW_TASK because the activity is started from
                    // the application context, not from an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AIIMApplication.getInstance().startActivity(intent);
                }else{
                     mView.refreshView(eventRequestListBean.getUserList());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any stream error shows a fixed network-error toast. The view is not notified, so
                // its list stays as it was.
                Toast.makeText(AIIMApplication.getInstance(),"网络错误,请检查连接", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {

            }
        });
    }




    //申请审核
    public void verifyMember(String verifyType, String activityId, String memberUserNo){
        // The argument order differs from this method's: the API takes activityId before
        // verifyType, then memberUserNo.
        NetWorkManager.getInstance().getAIIMNetApi()
                .verifyMember(Preferences.getUserUserNo(),
                        Tools.getDeviceId(AIIMApplication.getInstance()),
                        Preferences.getUserCookie(), activityId, verifyType, memberUserNo)
                .compose(mView.getActivity().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseModel>() {
                    @Override
                    protected void onSuccess(BaseModel baseModel) {
                        Toast.makeText(AIIMApplication.getInstance(),
                                baseModel.getMsg(), Toast.LENGTH_SHORT).show();
                        // After the server message is toasted, verifyPass notifies the view. The
                        // failure paths do nothing.
                        mView.verifyPass();
                    }

                    @Override
                    protected void onFail(BaseModel baseModel) {
                    }

                    @Override
                    protected void onWrong() {
                    }
                });
    }


}
