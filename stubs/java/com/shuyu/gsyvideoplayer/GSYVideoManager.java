// Stand-in for GSYVideoPlayer's GSYVideoManager (the library is not served; a player is a renderer): keeps the play position and
// pause/release state; nothing plays, so the position stays "none" (-22).
package com.shuyu.gsyvideoplayer;

public class GSYVideoManager {
    private static final GSYVideoManager sInstance = new GSYVideoManager();
    private int mPlayPosition = -22;
    private boolean mPaused;

    public static GSYVideoManager instance() {
        return sInstance;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public static void onPause() {
        sInstance.mPaused = true;
    }

    public static void releaseAllVideos() {
        sInstance.mPaused = false;
        sInstance.mPlayPosition = -22;
    }
}
