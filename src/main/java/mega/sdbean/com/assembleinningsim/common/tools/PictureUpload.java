/*
 * Uploads local image files, or one video file, to OSS buckets in the background and reports the
 * results to an UploadListener. A shared instance holds one OSS client. Its credential provider
 * fetches temporary STS credentials over HTTP whenever the SDK asks for them. setImageData starts
 * one put per path and counts completions under the instance lock, so the listener fires when the
 * count reaches the number of paths. Each upload call resets the shared task list, counter, result
 * lists and listener, so cancleTasks only reaches the latest batch.
 */
package mega.sdbean.com.assembleinningsim.common.tools;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import mega.sdbean.com.assembleinningsim.application.AIIMApplication;

import org.json.JSONObject;

/**
 * 阿里云OSS
 */
public class PictureUpload {

    /**
     * Built once in the constructor; every put in both upload methods goes through this client.
     */
    OSS oss;
    private static PictureUpload pictureUpload;
    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static PictureUpload getInstance(){
        if(pictureUpload==null){
            pictureUpload = new PictureUpload();
        }
        return pictureUpload;
    }
    /**
     * Completed puts in the current batch, counting both successes and failures; image callbacks
     * compare it with the batch size to decide when to report.
     */
    int number;
    /**
     * Object keys of finished uploads, with "recentnews/" stripped and, for images, ".jpg"
     * stripped too.
     */
    List<String> success = new ArrayList<>();
    /**
     * Local file paths whose upload failed.
     */
    List<String> failure = new ArrayList<>();
    /**
     * Tasks of the latest call only, because both upload methods clear this list first.
     */
    List<OSSAsyncTask> ossAsyncTasks = new ArrayList<>();
    /**
     * Callbacks read this field when they complete, not the argument they were created with, so
     * they report to whichever listener the latest call set.
     */
    UploadListener uploadListener;
    /**
     * The SDK calls getFederationToken when it needs credentials; this provider reads them from a
     * JSON response fetched from an STS endpoint.
     */
    OSSCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {

        @Override
        public OSSFederationToken getFederationToken() {
            try {
                // 构造凭证服务器地址
                URL stsUrl = new URL("https://developer.upload-service.example/AIIM/sts-server/sts.php");
                HttpURLConnection conn = (HttpURLConnection) stsUrl.openConnection();
                InputStream input = conn.getInputStream();
                String jsonText = IOUtils.readStreamAsString(input, "utf-8");
                JSONObject jsonObjs = new JSONObject(jsonText);
                // All four fields must be present as strings, because getString throws on a
                // missing key, which ends in the catch below.
                String ak = jsonObjs.getString("AccessKeyId");
                String sk = jsonObjs.getString("AccessKeySecret");
                String token = jsonObjs.getString("SecurityToken");
                String expiration = jsonObjs.getString("Expiration");
                return new OSSFederationToken(ak, sk, token, expiration);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Any network, parse or missing-field error is printed, and null is returned in place
            // of a token.
            return null;
        }

    };

    /**
     * Needs AIIMApplication.getInstance() to return the running application, because the client is
     * built from it here.
     */
    public PictureUpload() {

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(20 * 1000); // 连接超时
        conf.setSocketTimeout(20 * 1000); // socket超时
        // At most 9 puts run at the same time, so a batch of 12 images runs 9 and queues 3.
        conf.setMaxConcurrentRequest(9); // 最大并发请求数
        conf.setMaxErrorRetry(3); // 失败后最大重试次数
        oss = new OSSClient(AIIMApplication.getInstance(), "oss-cn-hangzhou.aliyuncs.com", credentialProvider, conf);

    }

    /**
     * paths and objectKey are matched by index, so objectKey needs at least as many entries as
     * paths. With an empty paths list no task starts and the listener is never called.
     */
    public void setImageData(List<String> paths,String endName,List<String> objectKey,UploadListener uploadListener) {
        this.uploadListener = uploadListener;
        ossAsyncTasks.clear();
        number = 0;
        // New lists are created rather than cleared, so the lists handed to an earlier listener
        // keep their contents.
        success = new ArrayList<>();
        failure = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            final String path = paths.get(i);
            File file = new File(path);

            // Math.random() * 9 + 1 lies in [1, 10), so randomSuffix is in 1000..9999, always four digits.
            int randomSuffix =(int)((Math.random()*9+1)*1000);
            // With a clock of 123, an endName of "avatar" and a suffix of 4821, this gives
            // "123_avatar4821.jpg".
            String metadataObjectKey = System.currentTimeMillis() + "_"+endName + randomSuffix + ".jpg";

            ObjectMetadata metadata = new ObjectMetadata();
            metadata.addUserMetadata("filePath", file.getPath());
            metadata.addUserMetadata("fileName", file.getName());
            metadata.addUserMetadata("objectKey", metadataObjectKey);
            // 构造上传请求

            PutObjectRequest put = new PutObjectRequest("liaoliao-moments", objectKey.get(i),file.getPath());
            // 上传进度回调
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                }
            });

            // asyncPutObject returns at once; the callbacks run later on SDK threads, so puts can
            // finish concurrently and in any order.
            OSSAsyncTask<PutObjectResult> task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // Increment, add and check happen under one lock, so exactly one completing
                    // callback sees number equal to the batch size.
                    synchronized (PictureUpload.this) {
                        number++;
                        // For example, "recentnews/abc.jpg" is reported as "abc".
                        success.add(request.getObjectKey().replace(".jpg","").replace("recentnews/",""));
                        if(number==paths.size()) {
                            PictureUpload.this.uploadListener.onUploadComplete(success, failure);
                        }
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // 请求异常
                    if (clientException != null) {
                        clientException.printStackTrace();
                    }
                    synchronized (PictureUpload.this) {
                        number++;
                        // Records the local path captured for this iteration, not the object key.
                        failure.add(file.getPath());
                        if(number==paths.size()) {
                            PictureUpload.this.uploadListener.onUploadComplete(success, failure);
                        }
                    }
                }
            });
            ossAsyncTasks.add(task);
        }
    }

    /**
     * Handles one file. The callbacks call the listener right after their single result instead of
     * comparing number with a total. The result lists are cleared in place rather than replaced.
     */
    public void setVideoData(String path,String endName,String objectKey,UploadListener uploadListener) {
        this.uploadListener = uploadListener;
        ossAsyncTasks.clear();
        number = 1;
        success.clear();
        failure.clear();
        File file = new File(path);

        // Same four-digit suffix as for images, but with a ".mp4" extension.
        int randomSuffix =(int)((Math.random()*9+1)*1000);
        String metadataObjectKey = System.currentTimeMillis() + "_"+endName + randomSuffix + ".mp4";

        ObjectMetadata metadata = new ObjectMetadata();
        metadata.addUserMetadata("filePath", file.getPath());
        metadata.addUserMetadata("fileName", file.getName());
        metadata.addUserMetadata("objectKey", metadataObjectKey);
        // 构造上传请求

        PutObjectRequest put = new PutObjectRequest("liaoliao-moments-source", objectKey,file.getPath());
        // 上传进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });

        OSSAsyncTask<PutObjectResult> task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                number++;
                // Only "recentnews/" is stripped, so "recentnews/v1.mp4" is reported as "v1.mp4".
                success.add(request.getObjectKey().replace("recentnews/",""));
                PictureUpload.this.uploadListener.onUploadComplete(success, failure);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                if (clientException != null) {
                    clientException.printStackTrace();
                }
                number++;
                failure.add(file.getPath());

                PictureUpload.this.uploadListener.onUploadComplete(success, failure);
            }
        });
        ossAsyncTasks.add(task);
    }
    /**
     * Cancels every task of the latest call that has not completed; finished tasks are left alone.
     */
    public void cancleTasks(){
        for(OSSAsyncTask ossAsyncTask:ossAsyncTasks){
            if(ossAsyncTask.isCompleted()) {

            }else {
                ossAsyncTask.cancel();
            }
        }
    }

    /**
     * Builds an address by putting a fixed host prefix in front of the request's object key.
     */
    private String formAliPath(PutObjectRequest request) {
        return "http://cat-recentnews.upload-service.example/" + request.getObjectKey();
    }
}
