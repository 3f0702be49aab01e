/*
 * Fills HomeFragment's title bar, banner, list and refresh layout from the inflated layout by id;
 * each lookup fails with an exception naming the field if the id is missing or the type differs.
 * unbind nulls the same four fields once; the target check makes a repeated call throw, so
 * HomeFragment.onDestroyView must unbind exactly once per bind.
 */
package com.dravomex.ipet.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravomex.ipet.R;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_main, "field 'mTitle'", EasyTitleBar.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_item, "field 'mBanner'", Banner.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", RecyclerView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSrl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind fail at the check above.
    this.target = null;

    target.mTitle = null;
    target.mBanner = null;
    target.mRecycler = null;
    target.mSrl = null;
  }
}
