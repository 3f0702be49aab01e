/*
 * Binds ShopFragment's swipe-refresh layout and web container from the given view, looking each
 * one up by id and checking its type, and clears both on unbind. A missing view or a view of the
 * wrong type makes the constructor throw.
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

public class ShopFragment_ViewBinding implements Unbinder {
  private ShopFragment target;

  @UiThread
  public ShopFragment_ViewBinding(ShopFragment target, View source) {
    this.target = target;

    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SwipeRefreshLayout.class);
    target.mWebViewGroup = Utils.findRequiredViewAsType(source, R.id.web_my, "field 'mWebViewGroup'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFragment target = this.target;
    // Unbinding twice fails, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrl = null;
    target.mWebViewGroup = null;
  }
}
