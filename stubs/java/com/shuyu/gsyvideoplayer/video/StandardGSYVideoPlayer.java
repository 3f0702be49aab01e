// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (the library is not served; a player is a renderer): a View that keeps its
// URL and title, plays nothing.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class StandardGSYVideoPlayer extends FrameLayout {
    private String mUrl;
    private String mTitle;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mTitle = title;
        return true;
    }

    public String getUrl() {
        return mUrl;
    }
}
