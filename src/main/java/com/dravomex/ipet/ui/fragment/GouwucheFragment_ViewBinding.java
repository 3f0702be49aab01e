/*
 * Looks up GouwucheFragment's web-view container, typed only as ViewGroup, and its swipe refresh
 * layout by id, and stores them in the fragment's fields; a missing id throws. unbind nulls both
 * fields once; a repeated call throws.
 */
package com.dravomex.ipet.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravomex.ipet.R;

public class GouwucheFragment_ViewBinding implements Unbinder {
  private GouwucheFragment target;

  @UiThread
  public GouwucheFragment_ViewBinding(GouwucheFragment target, View source) {
    this.target = target;

    target.mWebViewGroup = Utils.findRequiredViewAsType(source, R.id.web_my, "field 'mWebViewGroup'", ViewGroup.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GouwucheFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above.
    this.target = null;

    target.mWebViewGroup = null;
    target.mSrl = null;
  }
}
