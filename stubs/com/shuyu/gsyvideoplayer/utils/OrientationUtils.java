// Stand-in for GSYVideoPlayer's OrientationUtils: turns the activity to portrait or landscape as the device turns.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

/**
 * Unlike GSYVideoPlayer's OrientationUtils, which is also handed the video player, this stub takes
 * only the activity.
 */
public class OrientationUtils {

    private final OrientationEventListener mListener;

    public OrientationUtils(final Activity activity) {
        mListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == ORIENTATION_UNKNOWN) return;
                if (orientation > 60 && orientation < 120) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                } else if (orientation > 240 && orientation < 300) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else if (orientation < 30 || orientation > 330) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        };
        mListener.enable();
    }

    public void releaseListener() {
        mListener.disable();
    }
}
