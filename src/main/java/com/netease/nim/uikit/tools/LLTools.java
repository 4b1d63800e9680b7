/*
 * Thin forwarders to the app's Tools, plus one PNG encoder. The forwarders add nothing of their
 * own, so their behaviour follows Tools.
 */
package com.netease.nim.uikit.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import java.io.ByteArrayOutputStream;

import mega.sdbean.com.assembleinningsim.util.Tools;

/**
 * Device and bitmap helpers of the UIKit store; the device id and the picture saving are the
 * app's own (Tools), so both network stacks send the same udid.
 */
public class LLTools {

    public static String getDeviceId(Context context) {
        return Tools.getDeviceId(context);
    }

    /**
     * PNG bytes of the bitmap, as the group avatar upload names its part headimg.png.
     */
    public static byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality value 100. The whole encoded image is
        // held in memory as the returned bytes.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * Saves what the view shows to the gallery under a time-stamped name; returns the file path.
     */
    public static String saveBitmapFromView(Context context, View view, boolean isToast) {
        return Tools.saveBitmapFromView(context, view, isToast);
    }
}
