/*
 * Creates a group chat for a list of selected contacts and then gives it a composite avatar.
 * llCreateTeam sends the member ids as a JSON array and opens the chat screen for the returned
 * group id. It also hands the id to doCompileUploadImage, which merges up to nine member avatars
 * into one bitmap and uploads it as the group picture. Requests run on the shared
 * LLThreadPoolTools executor and report back on the main thread. The error callback gets a String
 * message at any failed step, and the success callback gets the group id only once the avatar
 * upload succeeds.
 */
package com.netease.nim.uikit.store.network.api;

import android.graphics.Bitmap;

import com.google.gson.JsonArray;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nim.uikit.store.model.LLBaseModel;
import com.netease.nim.uikit.store.model.LLCreateTeamBean;
import com.netease.nim.uikit.store.network.BaseObserver;
import com.netease.nim.uikit.store.network.LLNetWorkManager;
import com.netease.nim.uikit.store.util.LLPreferences;
import com.netease.nim.uikit.store.util.LLThreadPoolTools;
import com.netease.nim.uikit.store.view.ImageCompileHelper;
import com.netease.nim.uikit.tools.LLTools;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.functions.Action1;

public class LLNetApiWrapper {

    // 创建群
    public static void llCreateTeam(final RxAppCompatActivity act, final ArrayList<String> selected , final Action1 successCb, final Action1 errorCb) {
        // A null or empty selection fails at once with a message and sends no request.
        if (selected == null || selected.isEmpty()) {
            errorCb.call("请选择至少一个联系人！");
        } else {
            // This reverses the caller's own list in place, and the reversed order is used both
            // for the items JSON and for picking avatars. For example, [a, b, c] becomes [c, b,
            // a], so the first nine avatars come from the last nine contacts selected.
            Collections.reverse(selected);
            String groupStr = parseList(selected);
            LLNetWorkManager.getInstance().getAIIMNetApi().createGroup(NimUIKit.getAccount(), groupStr,"", "")
                    .subscribeOn(Schedulers.from(LLThreadPoolTools.getInstance().getExecutorService()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<LLCreateTeamBean>() {
                        @Override
                        protected void onSuccess(LLCreateTeamBean llCreateTeamBean) {
                            // The server-assigned group id drives both the avatar upload and the
                            // chat screen. successCb is not called here, only after the upload
                            // returns successfully.
                            String teamId = llCreateTeamBean.getGroupId();
                            doCompileUploadImage(act, selected, teamId, successCb, errorCb);

                            TeamMessageActivity.start(act, teamId, null, null, null, null);
                        }

                        @Override
                        protected void onFail(LLCreateTeamBean llCreateTeamBean) {
                            errorCb.call("群聊创建失败");
                        }

                        @Override
                        protected void onWrong() {
                            errorCb.call("未知网络异常");
                        }
                    });
        }
    }
    // 合并上传图片
    private static void doCompileUploadImage(RxAppCompatActivity activity, ArrayList<String> mSelected, String teamId, Action1 successCb, Action1 errorCb) {
        String[] strings = getUserHeadArr(mSelected);
        // The helper calls back with the merged bitmap, and only then does the upload start, using
        // the same group id and callbacks.
        ImageCompileHelper.compileImage(activity, strings, new ImageCompileHelper.CompileImageInterface() {
            @Override
            public void afterCompile(Bitmap bitmap) {
                updateCompileImage(activity, bitmap, teamId, successCb, errorCb);
            }
        });
    }
    // 上传合并图片
    private static void updateCompileImage(RxAppCompatActivity act, Bitmap bitmap, String teamId, Action1 successCb, Action1 errorCb) {
        // The account, group id, stored cookie and device id go as text/plain parts, and the
        // bitmap bytes go as the image file part. Binding until DESTROY ends this stream when the
        // activity is destroyed.
        LLNetWorkManager.getInstance().getAIIMNetApi().updateGroupHeadImg(
                RequestBody.create(MediaType.parse("text/plain"), NimUIKit.getAccount()),
                RequestBody.create(MediaType.parse("text/plain"), teamId),
                RequestBody.create(MediaType.parse("text/plain"), LLPreferences.getUserCookie()),
                RequestBody.create(MediaType.parse("text/plain"), LLTools.getDeviceId(NimUIKit.getContext())),
                RequestBody.create(MediaType.parse("image/*"), LLTools.Bitmap2Bytes(bitmap)))
                .compose(act.<LLBaseModel>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.from(LLThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<LLBaseModel>() {
                    @Override
                    protected void onSuccess(LLBaseModel llBaseModel) {
                        // The caller learns the new group id here, after both creation and the
                        // avatar upload have succeeded.
                        successCb.call(teamId);
                    }

                    @Override
                    protected void onFail(LLBaseModel llBaseModel) {
                        errorCb.call("上传合并的图片失败");
                    }

                    @Override
                    protected void onWrong() {
                        errorCb.call("未知异常");
                    }
                });
    }
    // 取前 9 个成员的头像，列表为空时返回 null
    private static String[] getUserHeadArr(ArrayList<String> mMembers) {
        // Returns null for a null or empty list. Otherwise it looks up avatars through NimUIKit's
        // user info provider for at most the first nine ids, in list order.
        String[] strings = null;
        if(mMembers != null && mMembers.size()>0) {
            strings = new String[mMembers.size()];
            for (int i = 0; i < Math.min(mMembers.size(), 9); i++) {
                String ID = mMembers.get(i);
                strings[i] = NimUIKit.getUserInfoProvider().getUserInfo(ID).getAvatar();
            }
        }
        return strings;
    }
    // 组装创建团群接口中传入的群成员的字符串
    private static String parseList(ArrayList<String> members) {
        // Builds a compact JSON array of the ids, e.g. ["u1","u2"]. Null or empty input yields an
        // empty string, which llCreateTeam never sends because it rejects empty selections first.
        if (members != null && !members.isEmpty()) {
            JsonArray jsonArray = new JsonArray();
            for(String item : members) {
                jsonArray.add(item);
            }
            return jsonArray.toString();
        }
        return "";
    }
}
