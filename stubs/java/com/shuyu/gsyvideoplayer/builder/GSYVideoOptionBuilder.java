// Stand-in for GSYVideoPlayer's GSYVideoOptionBuilder (the library is not served): keeps the options and hands the URL to the player.
package com.shuyu.gsyvideoplayer.builder;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoOptionBuilder {
    protected String mUrl;
    protected String mVideoTitle = "";
    protected boolean mAutoFullWithSize, mShowFullAnimation, mRotateViewAuto = true;

    public GSYVideoOptionBuilder setUrl(String url) {
        mUrl = url;
        return this;
    }

    public GSYVideoOptionBuilder setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
        return this;
    }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
        return this;
    }

    public GSYVideoOptionBuilder setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
        return this;
    }

    public void build(StandardGSYVideoPlayer player) {
        // Only the URL and title reach the player, with caching forced on; the library's build
        // also applies the other options and passes its own cache setting, which is off by
        // default.
        player.setUp(mUrl, true, mVideoTitle);
    }
}
