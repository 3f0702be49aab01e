/*
 * Finds the web container and the swipe-refresh layout inside the fragment's view and stores them
 * in MyFragment's fields; unbind sets both back to null. The constructor throws when either id is
 * absent or its view has the wrong type.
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

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    target.mWebViewGroup = Utils.findRequiredViewAsType(source, R.id.web_my, "field 'mWebViewGroup'", ViewGroup.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebViewGroup = null;
    target.mSrl = null;
  }
}
