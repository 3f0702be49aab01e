/*
 * ButterKnife-style binder that fills the four view fields of ShareShopAddrListActivity from a
 * root view and clears them again on unbind. findRequiredViewAsType throws if an id is missing or
 * has the wrong type.
 */
package com.dravomex.ipet.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravomex.ipet.R;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;

public class ShareShopAddrListActivity_ViewBinding implements Unbinder {
  private ShareShopAddrListActivity target;

  @UiThread
  public ShareShopAddrListActivity_ViewBinding(ShareShopAddrListActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareShopAddrListActivity_ViewBinding(ShareShopAddrListActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_share_addr, "field 'mTitle'", EasyTitleBar.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_addrs, "field 'mRecycler'", RecyclerView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SwipeRefreshLayout.class);
    target.addAddr = Utils.findRequiredViewAsType(source, R.id.tv_add_addr, "field 'addAddr'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareShopAddrListActivity target = this.target;
    // unbind works only once; a second call throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRecycler = null;
    target.mSrl = null;
    target.addAddr = null;
  }
}
