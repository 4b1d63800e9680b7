/*
 * Static helpers that wrap the app's friend and user REST calls in one RxJava pattern. Each
 * request is subscribed on the shared ThreadPoolTools executor and observed on the Android main
 * thread, so the onSuccess, onFail and onWrong hooks of BaseObserver can show dialogs and toasts.
 * doAddFriend, searchFriends and deleteFriend show a DialogMaker progress spinner first and
 * dismiss it in each of their hooks; getUserFriendsInfo, getUserInfo and getUserCircle show none.
 * Results go to caller-supplied Action1 callbacks, which are invoked without null checks, so
 * callers must pass non-null ones. onAddFriendByVerify only gathers a verification message and
 * then hands it to doAddFriend, which sends the request.
 */
package mega.sdbean.com.assembleinningsim.common.manager;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nim.uikit.common.ui.dialog.EasyEditDialog;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.application.AIIMApplication;
import mega.sdbean.com.assembleinningsim.model.BaseBean;
import mega.sdbean.com.assembleinningsim.model.BaseModel;
import mega.sdbean.com.assembleinningsim.model.LastPublishBean;
import mega.sdbean.com.assembleinningsim.model.SearchFriendsBean;
import mega.sdbean.com.assembleinningsim.model.UserFriendInfoBean;
import mega.sdbean.com.assembleinningsim.model.UserInfoBean;
import mega.sdbean.com.assembleinningsim.network.BaseObserver;
import mega.sdbean.com.assembleinningsim.network.NetWorkManager;
import mega.sdbean.com.assembleinningsim.sdk.NIM.AIIMCache;
import mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.Preferences;
import mega.sdbean.com.assembleinningsim.util.ThreadPoolTools;
import mega.sdbean.com.assembleinningsim.util.Tools;

import rx.functions.Action1;

/**
 * 处理NetApi网络请求一系列的异常状况，使其具有统一的错误用户提示
 */

public class NetApiWrapper {

    private static final String TAG = "NetApiWrapper";


    /**
     * Shows an editable dialog for a friend verification request. Send closes it, reads the typed
     * text and calls doAddFriend with addDirectly false. Cancel, or cancelling the dialog, only
     * closes it: no request is made and neither callback runs.
     */
    public static void onAddFriendByVerify(final Context context, final String account,final Action1<BaseBean>successCb, final Action1<BaseBean>errorCb) {
        final EasyEditDialog requestDialog = new EasyEditDialog(context);
        // Caps the typed verification message at 32 characters, which also bounds the msg later
        // sent to addFriend.
        requestDialog.setEditTextMaxLength(32);
        requestDialog.setTitle("好友验证请求");
        requestDialog.addNegativeButtonListener(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestDialog.dismiss();
            }
        });
        requestDialog.addPositiveButtonListener(R.string.send, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestDialog.dismiss();
                String msg = requestDialog.getEditMessage();
                // The message is passed as typed, possibly empty; nothing trims or checks it
                // before the request.
                doAddFriend(context, msg, false,account,successCb,errorCb);
            }
        });

        requestDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                requestDialog.dismiss();
            }
        });
        requestDialog.show();
    }

    /**
     * Sends an add-friend request from the cached own account to account. It has two early exits,
     * no network and account equal to the own account, and both only toast and return, so neither
     * successCb nor errorCb is called and callers must not wait on a callback then. A null or
     * empty account skips the self check and goes on to the server.
     */
    public static void doAddFriend(Context context, String msg, final boolean addDirectly,String account, final Action1<BaseBean>successCb,
                                    final Action1<BaseBean>errorCb) {
        if (!NetworkUtil.isNetAvailable(context)) {
            ToastHelper.showToast(context, R.string.network_is_not_available);
            return;
        }

        // 不能加自己为好友
        if (!TextUtils.isEmpty(account) && account.equals(AIIMCache.getAccount())) {
            ToastHelper.showToast(context, "不能加自己为好友");
            return;
        }
        DialogMaker.showProgressDialog(context, "");

        // The request always calls addFriend with the same arguments, whatever addDirectly is.
        DialogMaker.showProgressDialog(context, "", true);
        // subscribeOn runs the call on the shared executor and observeOn moves every hook to the
        // main thread, which the dialog, toast and callback code below relies on.
        NetWorkManager.getInstance().getAIIMNetApi().addFriend(AIIMCache.getAccount(),account,msg)
                    .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseBean>() {
                        @Override
                        protected void onSuccess(BaseBean baseBean) {
                            DialogMaker.dismissProgressDialog();
                            // successCb runs before the toast, so an exception thrown inside it
                            // means the server message is never shown.
                            successCb.call(baseBean);
                            // the server says whether they are friends now or the request waits
                            ToastHelper.showToast(context, baseBean.getMsg());
                        }

                        @Override
                        protected void onFail(BaseBean t) {
                            DialogMaker.dismissProgressDialog();
                            // The failure bean is forwarded unchanged, so errorCb can read
                            // whatever the server put in it.
                            errorCb.call(t);
                        }

                        @Override
                        protected void onWrong() {
                            DialogMaker.dismissProgressDialog();
                            // errorCb receives null here, so it must handle a null argument as
                            // well as a failure bean.
                            errorCb.call(null);
                        }
                    });
        // Logged right after subscribing, before any response has come back.
        Log.i(TAG, "onAddFriendByVerify");
    }

    /**
     * Searches with searchText on behalf of userNo behind a spinner. A response counts as found
     * only when its sign is exactly the string "1". A null bean or any other sign shows the
     * R.string.user_not_exsit alert and calls neither callback. Failures reach errorCb as the
     * server message, the literal text "null" for a null bean, or "net wrong" from onWrong.
     */
    public static void searchFriends(Context context,String userNo,String searchText,final Action1<SearchFriendsBean> successCb,
                                     final Action1<String>errorCb) {
        //显示转圈
        DialogMaker.showProgressDialog(context, "", true);
        NetWorkManager.getInstance().getAIIMNetApi().searchFriends(userNo,searchText)
                    .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<SearchFriendsBean>() {
                        @Override
                        protected void onSuccess(SearchFriendsBean searchFriendsBean) {
                            DialogMaker.dismissProgressDialog();
                            if (searchFriendsBean==null || !"1".equals(searchFriendsBean.getSign())) {
                                EasyAlertDialogHelper.showOneButtonDiolag(context, R.string.user_not_exsit,
                                        R.string.user_tips, R.string.ok, false, null);
                                Log.e(TAG, "userBan:" + searchFriendsBean);
                                return;
                            }
                            successCb.call(searchFriendsBean);
                        }

                        @Override
                        protected void onFail(SearchFriendsBean searchFriendsBean) {
                            DialogMaker.dismissProgressDialog();
                            // A null bean becomes the literal text "null" rather than a null
                            // reference, so a missing bean never reaches errorCb as null.
                            errorCb.call(searchFriendsBean==null?"null":searchFriendsBean.getMsg());
                        }

                        @Override
                        protected void onWrong() {
                            DialogMaker.dismissProgressDialog();
                            errorCb.call("net wrong");
                        }
                    });
    }

    /**
     * Calls getFriendInfoByUserNo with userNo and searchUserNo, with no spinner and no Context. It
     * applies the same sign "1" rule as searchFriends, but a rejected response is only logged: no
     * alert is shown.
     */
    public static void getUserFriendsInfo(String userNo,String searchUserNo,final Action1<UserFriendInfoBean> successCb,final Action1<String> errorCb) {
        NetWorkManager.getInstance().getAIIMNetApi().getFriendInfoByUserNo(userNo,searchUserNo)
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserFriendInfoBean>() {
                    @Override
                    protected void onSuccess(UserFriendInfoBean userFriendInfoBean) {
                        // A null bean or a sign other than "1" ends here, so the caller gets
                        // neither callback and must not depend on one arriving.
                        if (userFriendInfoBean==null || !"1".equals(userFriendInfoBean.getSign())) {
                            Log.e(TAG, "userBan:" + userFriendInfoBean);
                            return;
                        }
                        successCb.call(userFriendInfoBean);
                    }

                    @Override
                    protected void onFail(UserFriendInfoBean userFriendInfoBean) {
                        DialogMaker.dismissProgressDialog();
                        errorCb.call(userFriendInfoBean==null?"null":userFriendInfoBean.getMsg());
                    }

                    @Override
                    protected void onWrong() {
                        DialogMaker.dismissProgressDialog();
                        errorCb.call("net wrong");
                    }
                });

    }

    /**
     * Works like getUserFriendsInfo, but the request also carries the stored user cookie and this
     * device's id, read through the AIIMApplication instance, alongside userNo and searchKey.
     */
    public static void getUserInfo(Context context,String userNo,String searchKey,
                                   final Action1<UserInfoBean> successCb, final Action1<String>errorCb) {
        NetWorkManager.getInstance().getAIIMNetApi().getUserInfoByUserNo(userNo,Preferences.getUserCookie(), Tools.getDeviceId(AIIMApplication.getInstance()),searchKey)
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserInfoBean>() {
                    @Override
                    protected void onSuccess(UserInfoBean userInfoBean) {
                        // Same silent drop as getUserFriendsInfo: a null bean or a sign other than
                        // "1" is logged, and no callback runs.
                        if (userInfoBean==null || !"1".equals(userInfoBean.getSign())) {
                            Log.e(TAG, "userBan:" + userInfoBean);
                            return;
                        }
                        successCb.call(userInfoBean);
                    }

                    @Override
                    protected void onFail(UserInfoBean userInfoBean) {
                        DialogMaker.dismissProgressDialog();
                        errorCb.call(userInfoBean==null?"null":userInfoBean.getMsg());
                    }

                    @Override
                    protected void onWrong() {
                        DialogMaker.dismissProgressDialog();
                        errorCb.call("net wrong");
                    }
                });
    }

    /**
     * Calls getMomentsLastPublish as the logged-in user, taking userNo and the cookie from
     * Preferences rather than from parameters. There is no sign check and no spinner; only onWrong
     * reaches errorCb, with "net wrong".
     */
    public static void getUserCircle(String searchKey,
                                     final Action1<LastPublishBean> successCb,final Action1<String>errorCb) {
        NetWorkManager.getInstance().getAIIMNetApi().getMomentsLastPublish(Preferences.getUserUserNo(),Preferences.getUserCookie(), Tools.getDeviceId(AIIMApplication.getInstance()),searchKey)
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<LastPublishBean>() {
                    @Override
                    protected void onSuccess(LastPublishBean lastPublishBean) {
                        successCb.call(lastPublishBean);
                    }

                    @Override
                    protected void onFail(LastPublishBean lastPublishBean) {
                        // A failure response also goes to successCb, so that callback sees both
                        // outcomes, with a bean that may be null, and must inspect it itself.
                        successCb.call(lastPublishBean);
                    }

                    @Override
                    protected void onWrong() {
                        errorCb.call("net wrong");
                    }
                });
    }

    /**
     * Removes account from the cached own account's friends behind a spinner. Only success reaches
     * the raw Action1, which receives the BaseModel. Failures only toast, and a failure with a
     * null model shows nothing at all.
     */
    public static void deleteFriend(final Context context, String account,final Action1 successCb) {
        DialogMaker.showProgressDialog(context, "", true);
        NetWorkManager.getInstance().getAIIMNetApi().delUserFriends(AIIMCache.getAccount(),account)
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseModel>() {
                    @Override
                    protected void onSuccess(BaseModel baseModel) {
                        DialogMaker.dismissProgressDialog();
                        // This toast uses AIIMCache's context, while the failure toasts below use
                        // the context passed in.
                        Toast.makeText(AIIMCache.getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                        successCb.call(baseModel);
                    }

                    @Override
                    protected void onFail(BaseModel baseModel) {
                        DialogMaker.dismissProgressDialog();
                        if (baseModel!=null)
                            Toast.makeText(context, "删除失败" + baseModel.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void onWrong() {
                        DialogMaker.dismissProgressDialog();
                        Toast.makeText(context, "删除发生异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
