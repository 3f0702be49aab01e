/*
 * Fills MineWebViewActivity's swipe-refresh layout and web-view container fields from the given
 * root, or from the window's decor view by default, and clears them in unbind. There are no click
 * bindings, so unbind only nulls fields.
 */
package com.dravomex.ipet.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravomex.ipet.R;

public class MineWebViewActivity_ViewBinding implements Unbinder {
  private MineWebViewActivity target;

  @UiThread
  public MineWebViewActivity_ViewBinding(MineWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineWebViewActivity_ViewBinding(MineWebViewActivity target, View source) {
    this.target = target;

    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SwipeRefreshLayout.class);
    target.mWebViewGroup = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebViewGroup'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineWebViewActivity target = this.target;
    // Throws on a second call because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrl = null;
    target.mWebViewGroup = null;
  }
}
