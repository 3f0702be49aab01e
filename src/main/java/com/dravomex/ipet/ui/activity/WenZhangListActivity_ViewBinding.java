/*
 * Binds the activity's eight view fields from a root view and clears them again. Each lookup is
 * required, so a missing id or a view of the wrong type fails during binding, naming the field.
 * unbind nulls every field and can succeed only once; a second call throws IllegalStateException.
 */
package com.dravomex.ipet.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ch.ielse.view.imagewatcher.ImageWatcher;

import com.flyco.tablayout.CommonTabLayout;
import com.dravomex.ipet.R;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;

public class WenZhangListActivity_ViewBinding implements Unbinder {
  private WenZhangListActivity target;

  @UiThread
  public WenZhangListActivity_ViewBinding(WenZhangListActivity target) {
    // Searches the whole window, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WenZhangListActivity_ViewBinding(WenZhangListActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mTitle'", EasyTitleBar.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab_search1, "field 'mTab'", CommonTabLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", RecyclerView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSrl'", SwipeRefreshLayout.class);
    target.mImageWatcher = Utils.findRequiredViewAsType(source, R.id.image_watcher, "field 'mImageWatcher'", ImageWatcher.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.circleEt, "field 'editText'", EditText.class);
    target.sendIv = Utils.findRequiredViewAsType(source, R.id.sendIv, "field 'sendIv'", TextView.class);
    target.edittextbody = Utils.findRequiredViewAsType(source, R.id.editTextBodyLl, "field 'edittextbody'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WenZhangListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, which is what makes a repeated unbind
    // throw.
    this.target = null;

    target.mTitle = null;
    target.mTab = null;
    target.mRecycler = null;
    target.mSrl = null;
    target.mImageWatcher = null;
    target.editText = null;
    target.sendIv = null;
    target.edittextbody = null;
  }
}
