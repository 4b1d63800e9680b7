/*
 * Opens the bar and QR code scan screen with startActivityForResult, so the result comes back to
 * the activity under requestCode. If CommonUtil reports the camera unusable, it shows a short
 * toast asking the user to grant this app camera permission.
 */
package mega.sdbean.com.assembleinningsim.util;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import mega.sdbean.com.google.zxing.activity.CaptureActivity;

public class RQCodeUtils {

    /**
     * 打开扫描界面扫描条码和二维码
     */
    public static void doScan(Activity activity, int requestCode) {
        if(CommonUtil.isCameraCanUse()){
            Intent openCameraIntent = new Intent(activity, CaptureActivity.class);
            activity.startActivityForResult(openCameraIntent, requestCode);
        }else{
            Toast.makeText(activity, "请打开此应用的摄像头权限！", Toast.LENGTH_SHORT).show();
        }
    }
}
