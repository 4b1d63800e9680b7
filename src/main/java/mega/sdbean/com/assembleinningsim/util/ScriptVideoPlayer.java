/*
 * A full-screen video view without touch controls that adds a single end-of-playback callback. The
 * hosting screen registers the listener, and onAutoCompletion forwards to it after the base player
 * has finished its own handling.
 */
package mega.sdbean.com.assembleinningsim.util;

import android.content.Context;
import android.util.AttributeSet;

import mega.sdbean.com.assembleinningsim.util.video.EmptyControlVideo;

/**
 * The circle's full-screen video player: no gestures (EmptyControlVideo), and it tells its screen
 * when the video has played to its end.
 */
public class ScriptVideoPlayer extends EmptyControlVideo {

    /**
     * Told once a video has played to its end.
     */
    public interface OnCompleteShowListener {
        void onCompleteShow();
    }

    /**
     * The listener stays null until setCompleteShow is called; a later call replaces it.
     */
    private OnCompleteShowListener completeShow;

    public ScriptVideoPlayer(Context context) {
        super(context);
    }

    public ScriptVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCompleteShow(OnCompleteShowListener completeShow) {
        this.completeShow = completeShow;
    }

    @Override
    protected void onAutoCompletion() {
        // super runs first, so the base player's end-of-play state is settled before the screen
        // reacts to it.
        super.onAutoCompletion();
        // Without a listener, the video simply ends and nothing else happens.
        if (completeShow != null) {
            completeShow.onCompleteShow();
        }
    }
}
