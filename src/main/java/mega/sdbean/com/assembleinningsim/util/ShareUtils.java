/*
 * Sends an event, identified by roomId, to several share targets. Picking in-app friends takes two
 * steps: shareEventToFriend opens the contact selector with REQUEST_CODE_REMEMBER_LIST, and the
 * caller's onActivityResult must pass the result to toFriendResult, which sends the event to each
 * picked account. The WeChat methods build a mini program or webpage message with a fixed title
 * and a 250x200 thumbnail. They send it either to a chat (WXSceneSession) or to Moments
 * (WXSceneTimeline). shareEventToCircle posts the event to the app's own feed through the network
 * API.
 */
package mega.sdbean.com.assembleinningsim.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.application.AIIMApplication;
import mega.sdbean.com.assembleinningsim.network.NetWorkManager;
import mega.sdbean.com.assembleinningsim.nim.CustomInfoHelper;
import mega.sdbean.com.assembleinningsim.sdk.NIM.AIIMCache;
import mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.Preferences;

public class ShareUtils {

    /**
     * Passed as miniprogramType in both mini program shares.
     */
    public static final int MINIPTOGRAM_TYPE = 0;
    /**
     * Read both when launching the selector and when checking the result, so the two only match
     * while this value is not changed in between.
     */
    public static int REQUEST_CODE_REMEMBER_LIST = 1002;


    /**
     * 分享给好友
     */
    private static ContactSelectActivity.Option getContactSelectOption() {
        // Builds selector settings limited to buddies, with the title shown to the user and the
        // tip shown when the selection limit is reached.
        ContactSelectActivity.Option option = new ContactSelectActivity.Option();
        option.type = ContactSelectActivity.ContactSelectType.BUDDY;
        option.title = "请选择你要分享给的好友";
        option.maxSelectedTip = NimUIKit.getContext().getString(R.string.reach_capacity);
        return option;
    }

    /**
     * 处理返回结果
     * @param rxActivity
     * @param requestCode
     * @param resultCode
     * @param data
     * @param roomId
     */
    public static void toFriendResult(RxAppCompatActivity rxActivity, int requestCode, int resultCode, Intent data, String roomId) {
        // Any other request code, or a cancelled selection, is ignored, so this can be called for
        // every activity result; data must be non-null when both the code and the result match.
        if (requestCode == REQUEST_CODE_REMEMBER_LIST && resultCode == Activity.RESULT_OK) {
            ArrayList<String> contacts = data.getStringArrayListExtra("RESULT_DATA");

            // Sends one share per selected account through CustomInfoHelper, each carrying the
            // same roomId.
            for(String account :contacts) {
                CustomInfoHelper.sendUserActivity(rxActivity, roomId , account);
            }

        }
    }

    /**
     * 选择好友分享
     */
    public static void shareEventToFriend(Context context){
        // The picked accounts come back later in onActivityResult, not from this call.
        NimUIKit.startContactSelector(context,getContactSelectOption(),REQUEST_CODE_REMEMBER_LIST);
    }

    /**
     * 分享给微信好友（小程序）
     * @param roomId
     */
    public static void shareEventToWxFriend(String roomId){

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        // Both webpageUrl and path carry the event id and the current user's number from
        // Preferences, read at send time.
        miniProgramObj.webpageUrl = "https://share.example/AIIM/H5/dist/index.html?info=0&activityId=" + roomId + "&shareUserId=" + Preferences.getUserUserNo();
        miniProgramObj.miniprogramType = MINIPTOGRAM_TYPE;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";
        miniProgramObj.path = "pages/joinActivity/main?activityId=" + roomId + "&shareUserId=" + Preferences.getUserUserNo();
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = "我在【了了】等你，一起寻找有趣的灵魂！";
        msg.description = "我在【了了】等你";

        // The drawable is decoded, scaled to 250x200 with filtering, and the full-size copy is
        // recycled at once. bmpToByteArray then recycles the scaled copy after encoding it, so
        // neither bitmap may be used after this.
        Bitmap bmp = BitmapFactory.decodeResource(AIIMApplication.getInstance().getResources(),
                R.drawable.img_wx_share);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 250, 200,
                true);
        bmp.recycle();
        msg.thumbData = bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond timestamp makes each request's transaction differ, and the prefix marks
        // the kind of share.
        req.transaction = "activity" + System.currentTimeMillis();
        req.message = msg;
        req.scene =  SendMessageToWX.Req.WXSceneSession;
        // A new API object is created for each share from AIIMCache's context, so these methods
        // need no Activity.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(AIIMCache.getContext(), "YOUR_WX_APP_ID");
        wxapi.sendReq(req);
    }

    /**
     * 分享到圈子: publishes a moment of type "activity" that carries the event's id, and shows the
     * server's answer.
     */
    @SuppressLint("CheckResult")
    public static void shareEventToCircle(String roomId){
        Map<String, RequestBody> args = new HashMap<>();
        // Each field is sent as a text/plain body: type "activity", the current user's number as
        // uid, and roomId as eId.
        args.put("type", RequestBody.create(MediaType.parse("text/plain"), "activity"));
        args.put("uid", RequestBody.create(MediaType.parse("text/plain"), Preferences.getUserUserNo()));
        args.put("eId", RequestBody.create(MediaType.parse("text/plain"), roomId));
        // The request runs on the shared ThreadPoolTools pool and the toast on the main thread;
        // success shows the server's msg, and any error shows a fixed network hint.
        NetWorkManager.getInstance().getAIIMNetApi().pubMoments2(args, new ArrayList<>())
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> Toast.makeText(AIIMCache.getContext(), resp.getMsg(), Toast.LENGTH_SHORT).show(),
                        e -> Toast.makeText(AIIMCache.getContext(), "网络请求异常,请检测网络!", Toast.LENGTH_SHORT).show());
    }


    /**
     * 分享给微信朋友圈
     * @param roomId
     */
    public static void shareEventToWxCircle(String roomId){
        WXWebpageObject webpage = new WXWebpageObject();
        // Unlike the mini program share, the timeline share is a plain webpage link with info=0.
        webpage.webpageUrl ="https://share.example/AIIM/H5/dist/index.html?activityId=" + roomId + "&shareUserId=" + Preferences.getUserUserNo() + "&info=0";
        WXMediaMessage msg = new WXMediaMessage(webpage);

        msg.title = "我在【了了】等你，一起寻找有趣的灵魂！";
        msg.description = "我在【了了】等你";


        Bitmap bmp = BitmapFactory.decodeResource(AIIMApplication.getInstance().getResources(), R.drawable.img_wx_share);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 250, 200,
                true);
        bmp.recycle();

        msg.thumbData = bmpToByteArray(thumbBmp, true);


        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "activity" + String.valueOf(System.currentTimeMillis());
        req.message = msg;

        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        IWXAPI wxapi = WXAPIFactory.createWXAPI(AIIMCache.getContext(), "YOUR_WX_APP_ID");
        wxapi.sendReq(req);
    }

    /**
     * 邀请微信好友助力
     * @param roomId
     */
    public static void inviteHelpFromWxFriend(String roomId){

        // Differs from shareEventToWxFriend only in info=1 in webpageUrl, the pages/index path,
        // the title and the transaction prefix.
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "https://share.example/AIIM/H5/dist/index.html?activityId=" + roomId + "&shareUserId=" + Preferences.getUserUserNo()+"&info=1";
        miniProgramObj.miniprogramType = MINIPTOGRAM_TYPE;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";
        miniProgramObj.path = "pages/index/main?activityId=" +roomId + "&shareUserId=" + Preferences.getUserUserNo() ;
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = "我在【了了】等你，快来参与活动领现金红包！";
        msg.description = "我在【了了】等你";
        Bitmap bmp = BitmapFactory.decodeResource(AIIMApplication.getInstance().getResources(),R.drawable.img_wx_share);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 250, 200,
                true);
        bmp.recycle();
        msg.thumbData = bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "inviteHelp" + System.currentTimeMillis();
        req.message = msg;
        req.scene =  SendMessageToWX.Req.WXSceneSession;  //好友
        IWXAPI wxapi = WXAPIFactory.createWXAPI(AIIMCache.getContext(), "YOUR_WX_APP_ID");
        wxapi.sendReq(req);
    }

    /**
     * 邀请微信朋友圈助力
     * @param roomId
     */
    public static void inviteHelpFromWxCircle(String roomId){
        WXWebpageObject webpage = new WXWebpageObject();
        // Same as shareEventToWxCircle except for info=1, the title and the transaction prefix.
        webpage.webpageUrl ="https://share.example/AIIM/H5/dist/index.html?activityId=" + roomId + "&shareUserId=" + Preferences.getUserUserNo() + "&info=1";
        WXMediaMessage msg = new WXMediaMessage(webpage);

        msg.title = "我在【了了】等你，快来参与活动领现金红包！";
        msg.description = "我在【了了】等你";

        Bitmap bmp = BitmapFactory.decodeResource(AIIMApplication.getInstance().getResources(), R.drawable.img_wx_share);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 250, 200,
                true);
        bmp.recycle();

        msg.thumbData = bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "inviteHelp" + String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;    //朋友圈
        IWXAPI wxapi = WXAPIFactory.createWXAPI(AIIMCache.getContext(), "YOUR_WX_APP_ID");
        wxapi.sendReq(req);
    }


    /**
     * 分享新春活动（分享到微信好友）
     * @param webpageUrl
     */
    public static void shareNewYearToWx(String webpageUrl){
        WXWebpageObject webpage = new WXWebpageObject();
        // The caller supplies the complete link; no event or user ids are added.
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);

        msg.title = "春节红包每日抽,百万红包天天拿";
        msg.description = "我在【了了】等你";

        Bitmap bmp = BitmapFactory.decodeResource(AIIMApplication.getInstance().getResources(),R.drawable.img_wx_share);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 250, 200,
                true);
        bmp.recycle();
        msg.thumbData = bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "newyear" + String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene =  SendMessageToWX.Req.WXSceneSession;
        IWXAPI wxapi = WXAPIFactory.createWXAPI(AIIMCache.getContext(), "YOUR_WX_APP_ID");
        wxapi.sendReq(req);
    }

    /**
     * 分享新春活动（分享到微信朋友圈）
     * @param webpageUrl
     */
    public static void shareNewYearToWxCircle(String webpageUrl){
        // Matches shareNewYearToWx except that the message goes to Moments.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);

        msg.title = "春节红包每日抽,百万红包天天拿";
        msg.description = "我在【了了】等你";
        Bitmap bmp = BitmapFactory.decodeResource(AIIMApplication.getInstance().getResources(),R.drawable.img_wx_share);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 250, 200,
                true);
        bmp.recycle();
        msg.thumbData = bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "newyear" + String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene =  SendMessageToWX.Req.WXSceneTimeline;
        IWXAPI wxapi = WXAPIFactory.createWXAPI(AIIMCache.getContext(), "YOUR_WX_APP_ID");
        wxapi.sendReq(req);
    }


    /**
     * bitmap 转化为 bytes 数组
     * @param bmp 被转化的bitmap
     * @param needRecycle 是否需要回收
     * @return PNG 格式的字节数组
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling comes after compress because the pixels must still be readable while encoding;
        // the returned array does not depend on the bitmap.
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect, so the array taken above stays valid.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
