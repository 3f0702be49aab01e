/*
 * Finds the list screen's title bar, recycler and swipe-refresh layout inside a root view and
 * assigns them to the activity's fields. Each lookup throws if its id is missing or the view has
 * another type. The single-argument constructor searches the window's decor view, so the content
 * view must be set first.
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

public class PTGoodsListActivity_ViewBinding implements Unbinder {
  private PTGoodsListActivity target;

  @UiThread
  public PTGoodsListActivity_ViewBinding(PTGoodsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PTGoodsListActivity_ViewBinding(PTGoodsListActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_tp_list, "field 'mTitle'", EasyTitleBar.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_pt_list, "field 'mRecycler'", RecyclerView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PTGoodsListActivity target = this.target;
    // Throws on a second call; target is nulled first, so only one unbind can clear the three
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRecycler = null;
    target.mSrl = null;
  }
}
