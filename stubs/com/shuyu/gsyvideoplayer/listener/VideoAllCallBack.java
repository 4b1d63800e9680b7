// Stand-in for GSYVideoPlayer's VideoAllCallBack: told when a player's video is ready, has played to its end, or failed.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {

    void onPrepared(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);

    void onPlayError(String url, Object... objects);
}
