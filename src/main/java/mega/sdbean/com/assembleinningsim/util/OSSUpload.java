/*
 * Publishes events and circle posts with optional media, and updates a cover image. A flow that
 * has files first asks the server for upload paths through getOssUrl, then uploads the files
 * through PictureUpload to those paths. It then builds full URLs by prefixing each path with the
 * endpoint URL and calls the publish API. With no files, it publishes at once. Network requests
 * run on the shared thread-pool executor, and only the final publish or cover update is observed
 * on the main thread. A failure before publishing closes the loading view, through RxBus for
 * events or DialogMaker otherwise, and does not reach the caller's observer or callback.
 */
package mega.sdbean.com.assembleinningsim.util;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonArray;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import mega.sdbean.com.assembleinningsim.application.AIIMApplication;
import mega.sdbean.com.assembleinningsim.common.tools.PictureUpload;
import mega.sdbean.com.assembleinningsim.common.tools.UploadListener;
import mega.sdbean.com.assembleinningsim.model.BaseModel;
import mega.sdbean.com.assembleinningsim.model.CloseLoadingBean;
import mega.sdbean.com.assembleinningsim.model.ServeImgPathBean;
import mega.sdbean.com.assembleinningsim.network.BaseObserver;
import mega.sdbean.com.assembleinningsim.network.NetWorkManager;
import mega.sdbean.com.assembleinningsim.sdk.NIM.AIIMCache;
import mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.Preferences;

import rx.functions.Action1;

public class OSSUpload {
    private static final String TAG = "OSSUpload";

    /**
     * params must not be null, since doPublishEvent reads it on both paths. A null or empty file
     * list publishes with a null path bean, which gives contentType "0" and media "[]".
     */
    public static void uploadEventInfo(final Map<String, String> params, List<String> filePathList, final BaseObserver observer) {
        if (filePathList == null || filePathList.isEmpty()) {
            doPublishEvent(params, null,  observer);
            return;
        }

        transImgServePath(params, filePathList, observer);
    }

    /**
     * Asks for a single upload path and, if at least one file uploads, sends the first combined
     * URL to updateMomentsHomepageImg. The observer gets that result on the main thread. If no
     * file uploads, the observer is never called, but the progress dialog is still closed.
     */
    public static void uploadCoverInfo(final List<String> filePathList,final Observer observer){
        NetWorkManager.getInstance().getAIIMNetApi().getOssUrl(Preferences.getUserUserNo(),Preferences.getUserCookie(), Tools.getDeviceId(AIIMApplication.getInstance()),"1", "3" , "1")
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .subscribe(new Observer<ServeImgPathBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(final ServeImgPathBean serveImgPathBean) {
                        if("1".equals(serveImgPathBean.getSign())) {
                            // A null cached account is passed as an empty string.
                            PictureUpload.getInstance().setImageData(filePathList, AIIMCache.getAccount() == null ? "" : AIIMCache.getAccount(), serveImgPathBean.getUrl(), new UploadListener() {
                                @Override
                                public void onUploadComplete(List<String> successList, List<String> failureList) {
                                    // Closed before the cover request is sent, whatever the upload
                                    // outcome.
                                    DialogMaker.dismissProgressDialog();
                                    //图片上传完成
                                    if(successList!=null&&successList.size()>0){
                                        // Only the first full URL is sent as the homepage image.
                                        List<String> url = combineImgPath(serveImgPathBean);
                                        NetWorkManager.getInstance().getAIIMNetApi().updateMomentsHomepageImg(Preferences.getUserUserNo(),Preferences.getUserCookie(),Tools.getDeviceId(AIIMApplication.getInstance()),Preferences.getUserUserNo(),url.get(0))
                                                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(observer);
                                    }
                                }
                            });
                        }else {
                            DialogMaker.dismissProgressDialog();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogMaker.dismissProgressDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取上传地址
     *
     * @param params
     * @param filePathList
     */
    private static void transImgServePath(final Map<String, String> params, final List<String> filePathList, final BaseObserver observer) {
        // The count is the number of files as text, so three files send "3".
        NetWorkManager.getInstance().getAIIMNetApi().getOssUrl(Preferences.getUserUserNo(),Preferences.getUserCookie(),
                Tools.getDeviceId(AIIMApplication.getInstance()), "1", "1"  , filePathList.size() + "")
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .subscribe(new Observer<ServeImgPathBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(final ServeImgPathBean serveImgPathBean) {
                        // When the sign is not "1", nothing is uploaded or published, and
                        // listeners are told to close the loading view, as on an error.
                        if("1".equals(serveImgPathBean.getSign()))
                            uploadImg2OSS(params, filePathList, serveImgPathBean, observer);
                        else
                            RxBus.getRxBus().post(new CloseLoadingBean());

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        RxBus.getRxBus().post(new CloseLoadingBean());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 上传事件凭证
     *
     * @param filePathList
     * @param serveImgPathBean
     */
    private static void uploadImg2OSS(final Map<String, String> params, final List<String> filePathList, final ServeImgPathBean serveImgPathBean, final BaseObserver observer) {
        // In the event flow, the user number is the upload account, while the circle and cover
        // flows use the cached account.
        PictureUpload.getInstance().setImageData(filePathList, Preferences.getUserUserNo(), serveImgPathBean.getUrl(), new UploadListener() {
            @Override
            public void onUploadComplete(List<String> successList, List<String> failureList) {
                // Runs whether or not the uploads succeeded. The media list comes from the
                // server's paths, not from successList.
                doPublishEvent(params, serveImgPathBean, observer);
                if (successList != null)
                    Log.e(TAG, "img success : " + successList.size() + "  " + successList);
                if (failureList != null)
                    Log.e(TAG, "img failure : " + failureList.size() + "  " + failureList);
                if (successList == null || successList.size() <= 0) {
                }
            }
        });
    }

    /**
     * 发布事件
     *
     * @param serveImgPathBean
     */
    private static void doPublishEvent(Map<String, String> params, ServeImgPathBean serveImgPathBean, BaseObserver observer) {
        // contentType reports the media count: "0" for none, "1" for one URL and "3" for two or
        // more. For example, two returned paths give "3".
        String contentType = "0";
        // A TreeMap keeps the request keys in sorted order.
        Map<String, String> map = new TreeMap<>();

        JsonArray jsonArray = new JsonArray();
        if (serveImgPathBean != null) {
            List<String> combineImgPath = combineImgPath(serveImgPathBean);
            for (String s : combineImgPath) {
                jsonArray.add(s);
            }
        }

        if (jsonArray.size() == 1) {
            contentType = "1";
        } else if (jsonArray.size() > 1) {
            contentType = "3";
        }
        map.put("contentType", contentType);
        // Serialized as a JSON array string, which is "[]" when there is no media.
        map.put("media", jsonArray.toString());

        map.put("userNo", Preferences.getUserUserNo());
        map.put("udid", Tools.getDeviceId(AIIMApplication.getInstance()));
        map.put("cookie", Preferences.getUserCookie());

        // These values are copied straight from params, so a missing key is sent as null.
        map.put("numSize", params.get("numSize"));
        map.put("title", params.get("title"));
        map.put("content", params.get("content"));
        map.put("startTime", params.get("startTime"));
        map.put("items", params.get("items"));

        String lon = params.get("lon");
        // An empty or missing coordinate is sent as "-1".
        map.put("lon", TextUtils.isEmpty(lon) ? "-1" : lon);

        String lat = params.get("lat");
        map.put("lat", TextUtils.isEmpty(lat) ? "-1" : lat);

        String address = params.get("address");
        // With no address, the event is labelled "线上活动" (online activity).
        map.put("address", TextUtils.isEmpty(address) ? "线上活动" : address);

        // The caller's observer gets the result on the main thread.
        NetWorkManager.getInstance().getAIIMNetApi().addActivity(map)
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Publishes a circle post. With no files it sends at once as an "img" post with no media.
     * Otherwise it goes through the path, upload and publish chain, and the outcome is reported
     * only as a string to actionCB.
     */
    public static void uploadCircleInfo(final String uid, final String textInfo, List<String> filePathList, final String poiJson, final String coordinate, final String ossType, final Action1 actionCB) {
        if (filePathList == null || filePathList.isEmpty()) {
            doSendCircle(uid, textInfo, false, null, poiJson, coordinate, actionCB);
            return;
        }

        transImgServePath(uid, textInfo, filePathList, poiJson, coordinate, ossType, actionCB);
    }

    /**
     * 获取上传地址
     *
     * @param filePathList
     */
    private static void transImgServePath(final String uid, final String textInfo, final List<String> filePathList, final String poiJson, final String coordinate, final String ossType, final Action1 actionCB) {
        // The path request needs at least one file; the public entry point already sends the empty
        // case straight to doSendCircle.
        if (filePathList == null || filePathList.isEmpty())
            return;
        // Type "2" asks for a video path and "1" for image paths. The caller passes the remaining
        // path category in ossType.
        NetWorkManager.getInstance().getAIIMNetApi().getOssUrl(Preferences.getUserUserNo(),Preferences.getUserCookie(), Tools.getDeviceId(AIIMApplication.getInstance()), isVideo(filePathList) ? "2" : "1", ossType , filePathList.size() + "")
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .subscribe(new Observer<ServeImgPathBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(final ServeImgPathBean serveImgPathBean) {
                        // A sign other than "1" ends the flow without calling actionCB; the
                        // progress dialog is closed so the caller can send again.
                        if("1".equals(serveImgPathBean.getSign()))
                            uploadImg2OSS(uid, textInfo, filePathList, serveImgPathBean, poiJson, coordinate, actionCB);
                        else
                            DialogMaker.dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // actionCB is not called on this path; the progress dialog is closed.
                        e.printStackTrace();
                        Log.e(TAG, "circle_edit transImgServePath onFail");
                        DialogMaker.dismissProgressDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 上传动态的图片或视频
     *
     * @param filePathList
     * @param serveImgPathBean
     */
    private static void uploadImg2OSS(final String uid, final String textInfo, final List<String> filePathList, final ServeImgPathBean serveImgPathBean, final String poiJson, final String coordinate, final Action1 actionCB) {
        // A video upload sends only the first file, to the first server path.
        if (isVideo(filePathList)) {
            PictureUpload.getInstance().setVideoData(filePathList.get(0), AIIMCache.getAccount() == null ? "" : AIIMCache.getAccount(), serveImgPathBean.getUrl().get(0),
                    new UploadListener() {

                        @Override
                        public void onUploadComplete(List<String> successList, List<String> failureList) {
                            // The dialog is closed and the post is sent even when the upload
                            // reports no successes.
                            DialogMaker.dismissProgressDialog();
                            doSendCircle(uid, textInfo, isVideo(filePathList), serveImgPathBean, poiJson, coordinate, actionCB);
                            if (successList != null)
                                Log.e(TAG, "video success : " + successList.size() + "  " + successList);
                            if (failureList != null)
                                Log.e(TAG, "video failure : " + failureList.size() + "  " + failureList);
                            if (successList == null || successList.size() <= 0) {
                            }
                        }
                    });

        } else {
            // Images upload as a batch to the paths the server returned.
            PictureUpload.getInstance().setImageData(filePathList, AIIMCache.getAccount() == null ? "" : AIIMCache.getAccount(), serveImgPathBean.getUrl(), new UploadListener() {
                @Override
                public void onUploadComplete(List<String> successList, List<String> failureList) {
                    DialogMaker.dismissProgressDialog();
                    doSendCircle(uid, textInfo, isVideo(filePathList), serveImgPathBean, poiJson, coordinate, actionCB);
                    if (successList != null)
                        Log.e(TAG, "img success : " + successList.size() + "  " + successList);
                    if (failureList != null)
                        Log.e(TAG, "img failure : " + failureList.size() + "  " + failureList);
                    if (successList == null || successList.size() <= 0) {
                    }
                }
            });
        }

    }


    /**
     * 发布动态
     *
     * @param serveImgPathBean
     */
    private static void doSendCircle(String uid, String textInfo, boolean isVideo, ServeImgPathBean serveImgPathBean, String poiJson, String coordinate, Action1 actionCB) {
        // The list for the kind not in use stays null, and pubMoments receives null for it.
        List<String> videoList = null;
        List<String> picList = null;
        if (serveImgPathBean != null && serveImgPathBean.getUrl() != null && !serveImgPathBean.getUrl().isEmpty()) {
            if (isVideo) {
                videoList = new ArrayList<>();
                // A video URL is the endpoint URL joined directly to the first returned path.
                videoList.add(serveImgPathBean.getEndPointUrl() + serveImgPathBean.getUrl().get(0));
            } else {
                picList = combineImgPath(serveImgPathBean);
            }
        }
        // The post type is "video" or "img", matching which list is filled.
        NetWorkManager.getInstance().getAIIMNetApi().pubMoments(isVideo ? "video" : "img", uid, coordinate, null, poiJson, textInfo, videoList, null, picList)
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseModel baseResp) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // actionCB receives "onError : " followed by the exception text, or
                        // "onComplete" on success.
                        actionCB.call("onError : " + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        actionCB.call("onComplete");
                    }
                });
    }

    /**
     * Joins the endpoint URL to each returned path in order, with no separator added. An endpoint
     * "E/" and a path "a.jpg" give "E/a.jpg". A null bean gives an empty list, but the bean's url
     * list itself must not be null.
     */
    private static List<String> combineImgPath(ServeImgPathBean pathBean) {
        if (pathBean == null)
            return new ArrayList<>();
        List<String> picList = new ArrayList<>();
        for (int i = 0; i < pathBean.getUrl().size(); i++) {
            String path = pathBean.getUrl().get(i);
            picList.add(pathBean.getEndPointUrl() + path);
        }
        return picList;
    }

    /**
     * Counts as video only when there is exactly one file and its path ends in "mp4",
     * case-sensitively. ["a.mp4"] is true, while ["a.mp4", "b.jpg"] and ["A.MP4"] are false.
     */
    private static boolean isVideo(List<String> pathList) {
        if (pathList == null || pathList.isEmpty()) {
            return false;
        }
        return pathList.size() == 1 && pathList.get(0).endsWith("mp4");
    }
}
