/*
 * Starts the picture picker for the circle's post screen, either on the camera or on the gallery.
 * The picker's answer arrives later in the calling activity's onActivityResult, so neither method
 * returns anything. Both hand over the media already chosen, so the post keeps its earlier picks
 * when more are added.
 */
package mega.sdbean.com.assembleinningsim.util;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * How the circle's post screen picks its media. Both answer in the activity's onActivityResult
 * under PictureConfig.CHOOSE_REQUEST, with the media picked before followed by the new ones.
 */
public class CirclePictureSelectorConfig {

    /** Most pictures in a post. */
    private static final int MAX_PICTURES = 9;

    /**
     * Takes a photo with the camera, added after the media already picked.
     */
    public static void takePhoto(Activity activity, List<LocalMedia> selectList) {
        // The camera's cap is fixed at MAX_PICTURES, while the gallery's comes from the caller.
        // selectionMedia passes the earlier picks so the answer lists them together with the new
        // photo.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .maxSelectNum(MAX_PICTURES)
                .selectionMedia(selectList)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Picks pictures or videos from the gallery, up to maxSelectNum in all.
     */
    public static void initMultiConfig(Activity activity, int maxSelectNum, List<LocalMedia> selectList) {
        // ofAll lets one session mix pictures and videos. MULTIPLE mode allows several to be
        // ticked, up to maxSelectNum in total, with selectList counted as already ticked.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofAll())
                .maxSelectNum(maxSelectNum)
                .selectionMode(PictureConfig.MULTIPLE)
                .selectionMedia(selectList)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
