/*
 * Looks up an activity's details from the server by its id and forwards them to another user as a
 * custom peer-to-peer chat message. The request runs on the shared thread pool and its result is
 * handled on the main thread. The subscription is bound to the calling activity's lifecycle, so a
 * result arriving after that activity is destroyed is never delivered.
 */
package mega.sdbean.com.assembleinningsim.nim;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

import mega.sdbean.com.assembleinningsim.application.AIIMApplication;
import mega.sdbean.com.assembleinningsim.imextend.attachment.ActivityAttachment;
import mega.sdbean.com.assembleinningsim.model.EventDetailBean;
import mega.sdbean.com.assembleinningsim.network.BaseObserver;
import mega.sdbean.com.assembleinningsim.network.NetWorkManager;
import mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.Preferences;
import mega.sdbean.com.assembleinningsim.util.ThreadPoolTools;
import mega.sdbean.com.assembleinningsim.util.Tools;

public class CustomInfoHelper {

    /**
     * mActivity only supplies the lifecycle binding; otherAccound is the recipient account of the
     * message.
     */
    public static void sendUserActivity(RxAppCompatActivity mActivity, String activityId, final String otherAccound) {
        // The request is authenticated with the stored user number, cookie and this device's id.
        NetWorkManager.getInstance()
                .getAIIMNetApi()
                .getActivityInfo(Preferences.getUserUserNo(), Tools.getDeviceId(AIIMApplication.getInstance()), Preferences.getUserCookie(), activityId)
                .compose(mActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<EventDetailBean>() {
                    @Override
                    protected void onSuccess(EventDetailBean data) {
                        // Send the activity details to the other user as a custom P2P message
                        Gson gson = new Gson();
                        // The whole bean is serialized to JSON, and that string becomes the
                        // attachment's payload.
                        String s = gson.toJson(data);

                        // The text content is empty because the attachment carries all the data.
                        IMMessage message = MessageBuilder.createCustomMessage(otherAccound, SessionTypeEnum.P2P, "", new ActivityAttachment(s));
                        if (message != null) {
                            // The push payload sets the notification sound for the recipient's
                            // push alert.
                            TreeMap<String, Object> pushPayload = new TreeMap<>();
                            pushPayload.put("sound", "notification.mp3");
                            message.setPushPayload(pushPayload);
                        }
                        NIMClient.getService(MsgService.class).sendMessage(message, false);
                    }

                    @Override
                    protected void onWrong() {

                    }

                    @Override
                    protected void onFail(EventDetailBean data) {

                    }
                });
    }

}
