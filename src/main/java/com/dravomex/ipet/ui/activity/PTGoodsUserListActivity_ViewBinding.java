/*
 * Binds the user list screen's title bar, recycler and swipe-refresh layout from a root view into
 * the activity's fields. Every lookup is required and throws when an id is absent or the view has
 * an unexpected type. The one-argument constructor uses the window's decor view, so the layout
 * must already be set.
 */
package com.dravomex.ipet.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravomex.ipet.R;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;

public class PTGoodsUserListActivity_ViewBinding implements Unbinder {
  private PTGoodsUserListActivity target;

  @UiThread
  public PTGoodsUserListActivity_ViewBinding(PTGoodsUserListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PTGoodsUserListActivity_ViewBinding(PTGoodsUserListActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_tp_list, "field 'mTitle'", EasyTitleBar.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_pt_list, "field 'mRecycler'", RecyclerView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PTGoodsUserListActivity target = this.target;
    // A second unbind throws, because target is cleared before the three fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRecycler = null;
    target.mSrl = null;
  }
}
