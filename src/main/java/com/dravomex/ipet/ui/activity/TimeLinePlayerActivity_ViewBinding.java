/*
 * Looks up TimeLinePlayerActivity's video player view and stores it in the activity's mPlayer
 * field, then sets the field back to null on unbind. The one-argument constructor searches the
 * activity window's decor view, and the two-argument one searches the view it is given.
 */
package com.dravomex.ipet.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravomex.ipet.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class TimeLinePlayerActivity_ViewBinding implements Unbinder {
  private TimeLinePlayerActivity target;

  @UiThread
  public TimeLinePlayerActivity_ViewBinding(TimeLinePlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeLinePlayerActivity_ViewBinding(TimeLinePlayerActivity target, View source) {
    this.target = target;

    // Throws if no view has this id or the view is not a StandardGSYVideoPlayer.
    target.mPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mPlayer'", StandardGSYVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeLinePlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlayer = null;
  }
}
