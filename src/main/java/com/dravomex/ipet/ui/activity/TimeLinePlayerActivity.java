/*
 * Plays the first URL from the "player" list in a StandardGSYVideoPlayer, and closes at once when
 * the list is missing or empty. Playback pauses with the activity, and every video is released in
 * onDestroy.
 */
package com.dravomex.ipet.ui.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravomex.ipet.R;
import com.dravomex.ipet.base.BaActivity;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;

/**
 * Plays a timeline post's video: the first URL of the "player" list.
 */
public class TimeLinePlayerActivity extends BaActivity {
    @BindView(R.id.video_player)
    StandardGSYVideoPlayer mPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_line_player);
        ButterKnife.bind(this);
        ArrayList<String> videos = getIntent().getStringArrayListExtra("player");
        // Without this check, videos.get(0) would fail on a null or empty extra.
        if (videos == null || videos.isEmpty()) {
            finish();
            return;
        }
        // Only the first entry is played; any further URLs in the list are ignored.
        mPlayer.setUp(videos.get(0), true, "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy, so the shared player manager does not keep playing for
        // a closed screen.
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }
}
