// Stand-in for GSYVideoPlayer's GSYVideoManager: knows the player that plays now and releases it.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.lang.ref.WeakReference;

public class GSYVideoManager {

    private static WeakReference<StandardGSYVideoPlayer> sCurrent;

    /** Called by a player as it starts; the one playing before it is released. */
    public static void setCurrentPlayer(StandardGSYVideoPlayer player) {
        StandardGSYVideoPlayer old = sCurrent != null ? sCurrent.get() : null;
        sCurrent = new WeakReference<>(player);
        if (old != null && old != player) old.release();
    }

    public static void releaseAllVideos() {
        StandardGSYVideoPlayer current = sCurrent != null ? sCurrent.get() : null;
        sCurrent = null;
        if (current != null) current.release();
    }
}
