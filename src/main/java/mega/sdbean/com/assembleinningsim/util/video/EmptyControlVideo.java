package mega.sdbean.com.assembleinningsim.util.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import mega.sdbean.com.assembleinningsim.R;

/**
 * A video player that keeps playback but ignores gestures, so the surface cannot seek, change
 * volume or brightness, or react to a double tap.
 */
public class EmptyControlVideo extends StandardGSYVideoPlayer {

    public EmptyControlVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public EmptyControlVideo(Context context) {
        super(context);
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // The parent runs first and may set the gesture flags; clearing them afterwards cancels
        // any seek, volume or brightness change it started.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        //Don't respond to slide
        mChangePosition = false;
        //Do not respond to slide volume regulation
        mChangeVolume = false;
        //Do not respond to slide brightness adjustment
        mBrightness = false;
    }

    @Override
    protected void touchDoubleUp() {
        //Don't respond to double-click events
    }

    @Override
    public int getLayoutId() {
        return R.layout.empty_control_video;
    }
}
