/*
 * Sends the activity-detail screen's network requests and hands each result back to the
 * IEventDetail view given at construction. Every method builds a call on the shared NetWorkManager
 * API from the stored user number, the device id and the stored cookie, plus its own arguments. It
 * then binds the call to the view's activity until DESTROY, runs it on the ThreadPoolTools
 * executor and observes it on the Android main thread. Results arrive through BaseObserver
 * callbacks: most methods act only in onSuccess, while openHelpBag also branches on the failure
 * sign. The class keeps no state besides the view reference, so it imposes no call order and
 * requests may run at the same time.
 */
package mega.sdbean.com.assembleinningsim.viewmodel;

import android.widget.Toast;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import mega.sdbean.com.assembleinningsim.application.AIIMApplication;
import mega.sdbean.com.assembleinningsim.interf.IEventDetail;
import mega.sdbean.com.assembleinningsim.model.BaseModel;
import mega.sdbean.com.assembleinningsim.model.EventDetailBean;
import mega.sdbean.com.assembleinningsim.model.EventDisbandStatusBean;
import mega.sdbean.com.assembleinningsim.model.EventMemberListBean;
import mega.sdbean.com.assembleinningsim.model.OpenHelpBagBean;
import mega.sdbean.com.assembleinningsim.network.BaseObserver;
import mega.sdbean.com.assembleinningsim.network.NetWorkManager;
import mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.Preferences;
import mega.sdbean.com.assembleinningsim.util.ThreadPoolTools;
import mega.sdbean.com.assembleinningsim.util.Tools;

/**
 * Description: 活动详情页网络请求ViewModel
 *
 */
public class EventDetailVM {
    //活动详情页接口
    private IEventDetail mView;
    /**
     * The view is read on every request, both for the lifecycle binding through getActivity() and
     * to deliver results, so it must not be null and getActivity() must return the activity whose
     * destruction should end the request.
     */
    public EventDetailVM(IEventDetail view) {
        this.mView = view;
    }

    //获取活动详情
    public void getEventInfo(String activityId){
        // Every request in this class follows the same pattern. bindUntilEvent(DESTROY) disposes
        // the subscription when the activity is destroyed, so no callback reaches a destroyed
        // screen. subscribeOn moves the network work onto the shared executor, and observeOn makes
        // every callback below run on the main thread, where views may be touched.
        NetWorkManager.getInstance().getAIIMNetApi()
                            .getActivityInfo(Preferences.getUserUserNo(),
                                  Tools.getDeviceId(AIIMApplication.getInstance()),
                                  Preferences.getUserCookie(), activityId)
                .compose(mView.getActivity().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<EventDetailBean>() {
                    @Override
                    protected void onSuccess(EventDetailBean eventDetailBean) {
                            // The whole detail bean goes to the view. onFail and onWrong below do
                            // nothing, so on those paths the screen is not updated.
                            mView.refreshView(eventDetailBean);
                    }

                    @Override
                    protected void onFail(EventDetailBean eventDetailBean) {
                    }

                    @Override
                    protected void onWrong() {
                    }
                });
    }


    //开启红包
    public void openHelpBag(String activityId){
        NetWorkManager.getInstance().getAIIMNetApi()
                .openHelpBag(Preferences.getUserUserNo(),
                        Tools.getDeviceId(AIIMApplication.getInstance()),
                        Preferences.getUserCookie(), activityId)
                .compose(mView.getActivity().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OpenHelpBagBean>() {
                    @Override
                    protected void onSuccess(OpenHelpBagBean baseModel) {
                        // The view refreshes first, then shows the amount read from getOpenMoney()
                        // in the response.
                        mView.refreshView();
                        mView.showRedBag(baseModel.getOpenMoney());
                    }

                    @Override
                    protected void onFail(OpenHelpBagBean baseModel) {
                        // The failure sign picks the follow-up: "2" calls inviteHelp with a null
                        // argument, "3" calls shareEvent, and any other sign, null included, does
                        // nothing. For example, a response with sign "3" triggers only
                        // shareEvent(), and the view is not refreshed.
                        String sign = baseModel.getSign();
                        if ("2".equals(sign)){
                            mView.inviteHelp(null);
                        }else if ("3".equals(sign)){
                            mView.shareEvent();
                        }
                    }

                    @Override
                    protected void onWrong() {
                    }
                });


    }


    //获取活动成员
    public void getEventMember(String activityId){
        NetWorkManager.getInstance().getAIIMNetApi()
                .getActivityMember(Preferences.getUserUserNo(),
                        Tools.getDeviceId(AIIMApplication.getInstance()),
                        Preferences.getUserCookie(), activityId)
                .compose(mView.getActivity().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<EventMemberListBean>() {
                    @Override
                    protected void onSuccess(EventMemberListBean eventMemberListBean) {
                        // The member list bean goes to the refreshView overload that takes
                        // members, which is separate from the detail overload used by
                        // getEventInfo.
                        mView.refreshView(eventMemberListBean);
                    }

                    @Override
                    protected void onFail(EventMemberListBean eventMemberListBean) {
                    }

                    @Override
                    protected void onWrong() {
                    }
                });
    }

    //申请加入活动
    public void joinActivity(String activityId){
        NetWorkManager.getInstance().getAIIMNetApi()
                .joinActivity(Preferences.getUserUserNo(),
                        Tools.getDeviceId(AIIMApplication.getInstance()),
                        Preferences.getUserCookie(), activityId)
                .compose(mView.getActivity().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseModel>() {
                    @Override
                    protected void onSuccess(BaseModel baseModel) {
                        // On success the view reloads through the no-argument refreshView. Nothing
                        // from the response body is read.
                        mView.refreshView();
                    }

                    @Override
                    protected void onFail(BaseModel baseModel) {
                    }

                    @Override
                    protected void onWrong() {
                    }
                });
    }

    //退出活动
    public void exitActivity(String activityId){
        NetWorkManager.getInstance().getAIIMNetApi()
                .exitActivity(Preferences.getUserUserNo(),
                        Tools.getDeviceId(AIIMApplication.getInstance()),
                        Preferences.getUserCookie(), activityId)
                .compose(mView.getActivity().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseModel>() {
                    @Override
                    protected void onSuccess(BaseModel baseModel) {
                        // exitSuccess runs before refreshView, so the view learns of the exit
                        // before it reloads.
                        mView.exitSuccess();
                        mView.refreshView();
                    }

                    @Override
                    protected void onFail(BaseModel baseModel) {
                    }

                    @Override
                    protected void onWrong() {
                    }
                });
    }

    //解散活动
    public void disbandActivity(String activityId, String initiator, String agree){
        // The initiator and agree flags are passed to the server unchanged, with no local check.
        NetWorkManager.getInstance().getAIIMNetApi()
                .disbandActivity(Preferences.getUserUserNo(),
                        Tools.getDeviceId(AIIMApplication.getInstance()),
                        Preferences.getUserCookie(), activityId, initiator, agree)
                .compose(mView.getActivity().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseModel>() {
                    @Override
                    protected void onSuccess(BaseModel baseModel) {
                        // Only success refreshes the view, and the response body is not read.
                        // Failure paths leave the screen as it was.
                        mView.refreshView();
                    }

                    @Override
                    protected void onFail(BaseModel baseModel) {
                    }

                    @Override
                    protected void onWrong() {
                    }
                });
    }


    //获取解散活动申请的状态
    public void getDisbandStatus(String activityId, String userStatus){
        // userStatus is never sent to the server. The callback captures it and hands it back to
        // the view together with the status bean, so the view gets the caller's value and the
        // server result in one call.
        NetWorkManager.getInstance().getAIIMNetApi()
                .getDisbandStatus(Preferences.getUserUserNo(),
                        Tools.getDeviceId(AIIMApplication.getInstance()),
                        Preferences.getUserCookie(), activityId)
                .compose(mView.getActivity().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<EventDisbandStatusBean>() {
                    @Override
                    protected void onSuccess(EventDisbandStatusBean eventDisbandStatusBean) {
                        // This uses the two-argument refreshView overload, which differs from the
                        // ones that take detail or member data.
                        mView.refreshView(eventDisbandStatusBean, userStatus);
                    }

                    @Override
                    protected void onFail(EventDisbandStatusBean eventDisbandStatusBean) {
                    }

                    @Override
                    protected void onWrong() {
                    }
                });
    }

    //举报活动
    public void reportEvent(String activityId, String reason){
        NetWorkManager.getInstance().getAIIMNetApi()
                .reportActivity(Preferences.getUserUserNo(),
                        Tools.getDeviceId(AIIMApplication.getInstance()),
                        Preferences.getUserCookie(), activityId, reason)
                .compose(mView.getActivity().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseModel>() {
                    @Override
                    protected void onSuccess(BaseModel baseModel) {
                        // The server's message text is shown as a short toast on the application
                        // context, not the activity, and then the view reloads.
                        Toast.makeText(AIIMApplication.getInstance(),
                                baseModel.getMsg(), Toast.LENGTH_SHORT).show();
                        mView.refreshView();
                    }

                    @Override
                    protected void onFail(BaseModel baseModel) {
                    }

                    @Override
                    protected void onWrong() {
                    }
                });
    }


    //修改活动人数
    public void updateActivityNum(String activityId, String activityNum){
        // activityNum goes to the server as the given string, with no local parsing or range
        // check. Success toasts the server message and then refreshes, the same as reportEvent.
        NetWorkManager.getInstance().getAIIMNetApi()
                .updateActivityNum(Preferences.getUserUserNo(),
                        Tools.getDeviceId(AIIMApplication.getInstance()),
                        Preferences.getUserCookie(), activityId, activityNum)
                .compose(mView.getActivity().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseModel>() {
                    @Override
                    protected void onSuccess(BaseModel baseModel) {
                        Toast.makeText(AIIMApplication.getInstance(),
                                baseModel.getMsg(), Toast.LENGTH_SHORT).show();
                        mView.refreshView();
                    }

                    @Override
                    protected void onFail(BaseModel baseModel) {
                    }

                    @Override
                    protected void onWrong() {
                    }
                });
    }


    //更新活动状态
    public void updateActivityStatus(String activityId){
        // Only the activity id and the standard credentials are sent. The server decides the new
        // status, and the client only toasts the server message and refreshes.
        NetWorkManager.getInstance().getAIIMNetApi()
                .updateActivityStatus(Preferences.getUserUserNo(),
                        Tools.getDeviceId(AIIMApplication.getInstance()),
                        Preferences.getUserCookie(), activityId)
                .compose(mView.getActivity().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseModel>() {
                    @Override
                    protected void onSuccess(BaseModel baseModel) {
                        Toast.makeText(AIIMApplication.getInstance(),
                                baseModel.getMsg(), Toast.LENGTH_SHORT).show();
                        mView.refreshView();
                    }

                    @Override
                    protected void onFail(BaseModel baseModel) {
                    }

                    @Override
                    protected void onWrong() {
                    }
                });
    }


    //活动签到
    public void activitySign(String activityId, String latitude, String longitude){
        // Latitude and longitude are sent as the given strings, with no local conversion.
        NetWorkManager.getInstance().getAIIMNetApi()
                .activitySign(Preferences.getUserUserNo(),
                        Tools.getDeviceId(AIIMApplication.getInstance()),
                        Preferences.getUserCookie(), activityId, latitude, longitude)
                .compose(mView.getActivity().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseModel>() {
                    @Override
                    protected void onSuccess(BaseModel baseModel) {
                        // Success calls only clockSuccess. Unlike most requests here, the view is
                        // not told to refresh.
                        mView.clockSuccess();
                    }

                    @Override
                    protected void onFail(BaseModel baseModel) {
                    }

                    @Override
                    protected void onWrong() {
                    }
                });
    }



    //举报活动成员
    public void reportMember(String activityId, String content, String memberUserNos){
        // memberUserNos is passed through as one string, without being split or checked here.
        NetWorkManager.getInstance().getAIIMNetApi()
                .reportActivityMember(Preferences.getUserUserNo(),
                        Tools.getDeviceId(AIIMApplication.getInstance()),
                        Preferences.getUserCookie(), activityId, content, memberUserNos)
                .compose(mView.getActivity().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseModel>() {
                    @Override
                    protected void onSuccess(BaseModel baseModel) {
                        // This toasts the server message and refreshes, the same as reportEvent.
                        Toast.makeText(AIIMApplication.getInstance(),
                                baseModel.getMsg(), Toast.LENGTH_SHORT).show();
                        mView.refreshView();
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
