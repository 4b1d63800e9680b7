// Stand-in for PictureSelector's PictureSelectionModel: the options of one pick, which forResult turns into
// the system's picker (ACTION_GET_CONTENT) or camera (ACTION_IMAGE/VIDEO_CAPTURE into a file of the app's
// cache, shared through its FileProvider "<package>.provider") for the activity's onActivityResult.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {

    private final Activity mActivity;
    private final int mMimeType;
    private final boolean mCamera;
    private int mMaxSelectNum = 9;
    private int mSelectionMode = PictureConfig.MULTIPLE;
    private final List<LocalMedia> mSelected = new ArrayList<>();

    PictureSelectionModel(Activity activity, int mimeType, boolean camera) {
        mActivity = activity;
        mMimeType = mimeType;
        mCamera = camera;
    }

    public PictureSelectionModel maxSelectNum(int max) {
        mMaxSelectNum = max;
        return this;
    }

    public PictureSelectionModel selectionMode(int mode) {
        mSelectionMode = mode;
        return this;
    }

    /** Media already picked: obtainMultipleResult gives them back ahead of the new ones. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selected) {
        mSelected.clear();
        if (selected != null) mSelected.addAll(selected);
        return this;
    }

    public void forResult(int requestCode) {
        if (mActivity == null) return;
        Intent intent;
        PictureSelector.sPending = new PictureSelector.Pending(mActivity.getApplicationContext(), mSelected,
                mSelectionMode == PictureConfig.SINGLE ? 1 : mMaxSelectNum);
        if (mCamera) {
            boolean video = mMimeType == PictureMimeType.ofVideo();
            File dir = new File(mActivity.getCacheDir(), "PictureSelector");
            dir.mkdirs();
            File file = new File(dir, (video ? "VID_" : "IMG_") + System.currentTimeMillis() + (video ? ".mp4" : ".jpg"));
            Uri uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".provider", file);
            intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            PictureSelector.sPending.cameraFile = file;
            PictureSelector.sPending.cameraType = video ? "video/mp4" : "image/jpeg";
        } else {
            // The system's content picker is used here, where the library shows its own album
            // screen.
            intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
            if (mMimeType == PictureMimeType.ofImage()) {
                intent.setType("image/*");
            } else if (mMimeType == PictureMimeType.ofVideo()) {
                intent.setType("video/*");
            } else {
                intent.setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            }
            // The system picker is only told whether more than one item may be picked, so nothing
            // holds the user to maxSelectNum. The library's album stops at that count.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, PictureSelector.sPending.max - mSelected.size() > 1);
        }
        mActivity.startActivityForResult(intent, requestCode);
    }
}
