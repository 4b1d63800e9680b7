// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer: plays a url on Android's VideoView, put under the
// layout of getLayoutId() (in its "surface_container" when it has one). A horizontal drag seeks, a vertical
// one changes the brightness (left half) or the volume (right half), a double tap pauses or resumes.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.AudioManager;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class StandardGSYVideoPlayer extends FrameLayout {

    /** Set while a drag seeks, changes the volume or the brightness. */
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;
    protected boolean mIfCurrentIsFullscreen;
    protected String mUrl;

    private VideoView mVideoView;
    private VideoAllCallBack mCallBack;
    private GestureDetector mGestures;
    private int mThreshold;
    private float mDownX;
    private float mDownY;
    private int mDownPosition;
    private int mDownVolume;
    private float mDownBrightness;
    private int mSeekTime = -1;

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** The layout put over the video; 0 for none. */
    public int getLayoutId() {
        // Always 0 here, so the player shows only the bare video with no controls; the library's
        // StandardGSYVideoPlayer returns its standard layout with play, progress and title
        // controls.
        return 0;
    }

    private void init(Context context) {
        mThreshold = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
        mVideoView = new VideoView(context);
        ViewGroup surface = this;
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
            int id = getResources().getIdentifier("surface_container", "id", context.getPackageName());
            View container = id != 0 ? findViewById(id) : null;
            if (container instanceof ViewGroup) surface = (ViewGroup) container;
        }
        surface.addView(mVideoView, 0, new ViewGroup.LayoutParams(-1, -1));
        mVideoView.setOnPreparedListener(mp -> {
            if (mCallBack != null) mCallBack.onPrepared(mUrl);
        });
        mVideoView.setOnCompletionListener(mp -> onAutoCompletion());
        mVideoView.setOnErrorListener((mp, what, extra) -> {
            if (mCallBack != null) mCallBack.onPlayError(mUrl, what, extra);
            return true;
        });
        mGestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp();
                return true;
            }
        });
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        // cacheWithPlay and title are ignored here; the library can cache the video while it plays
        // and shows the title in its title bar.
        mUrl = url;
        return url != null;
    }

    public void startPlayLogic() {
        if (mUrl == null) return;
        GSYVideoManager.setCurrentPlayer(this);
        mVideoView.setVideoURI(Uri.parse(mUrl));
        mVideoView.start();
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mCallBack = callBack;
    }

    public void release() {
        mVideoView.stopPlayback();
    }

    /** The video played to its end. */
    protected void onAutoCompletion() {
        if (mCallBack != null) mCallBack.onAutoComplete(mUrl);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestures.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                mChangePosition = mChangeVolume = mBrightness = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - mDownX;
                float dy = y - mDownY;
                if (!mChangePosition && !mChangeVolume && !mBrightness) {
                    touchSurfaceMoveFullLogic(Math.abs(dx), Math.abs(dy));
                }
                touchSurfaceMove(dx, dy);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mChangePosition && mSeekTime >= 0) mVideoView.seekTo(mSeekTime);
                mSeekTime = -1;
                mChangePosition = mChangeVolume = mBrightness = false;
                break;
        }
        return true;
    }

    /** Decides from the first long enough drag which of seek, volume and brightness it changes. */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        if (absDeltaX < mThreshold && absDeltaY < mThreshold) return;
        if (absDeltaX >= mThreshold) {
            mChangePosition = true;
            mDownPosition = mVideoView.getCurrentPosition();
        } else if (mDownX < getWidth() / 2f) {
            mBrightness = true;
            Activity activity = activity();
            float b = activity != null ? activity.getWindow().getAttributes().screenBrightness : -1;
            mDownBrightness = b < 0 ? 0.5f : b;
        } else {
            mChangeVolume = true;
            mDownVolume = audio().getStreamVolume(AudioManager.STREAM_MUSIC);
        }
    }

    private void touchSurfaceMove(float dx, float dy) {
        if (mChangePosition && getWidth() > 0) {
            int duration = mVideoView.getDuration();
            mSeekTime = Math.max(0, Math.min(duration, mDownPosition + (int) (dx * duration / getWidth())));
        } else if (mChangeVolume && getHeight() > 0) {
            AudioManager audio = audio();
            int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int volume = mDownVolume - (int) (dy * 3 * max / getHeight());
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(0, Math.min(max, volume)), 0);
        } else if (mBrightness && getHeight() > 0) {
            Activity activity = activity();
            if (activity == null) return;
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.screenBrightness = Math.max(0.01f, Math.min(1f, mDownBrightness - dy * 3 / getHeight()));
            activity.getWindow().setAttributes(lp);
        }
    }

    /** A double tap pauses a playing video and resumes a paused one. */
    protected void touchDoubleUp() {
        if (mVideoView.isPlaying()) mVideoView.pause();
        else mVideoView.start();
    }

    private AudioManager audio() {
        return (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    private Activity activity() {
        Context c = getContext();
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }
}
