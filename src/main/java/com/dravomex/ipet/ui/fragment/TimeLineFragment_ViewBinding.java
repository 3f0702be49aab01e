/*
 * Connects seven views of TimeLineFragment's layout to its fields: the title bar, the refresh
 * layout, the list, the image viewer, and the comment input row with its text field and send view.
 * Each view is looked up by id in the given source view and checked against the field's type, so a
 * missing or mistyped view throws at bind time. unbind nulls every field so the fragment stops
 * holding the views, and it refuses a second call.
 */
package com.dravomex.ipet.ui.fragment;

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
import com.dravomex.ipet.R;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;

public class TimeLineFragment_ViewBinding implements Unbinder {
  private TimeLineFragment target;

  @UiThread
  public TimeLineFragment_ViewBinding(TimeLineFragment target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_tehui, "field 'mTitle'", EasyTitleBar.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSrl'", SwipeRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", RecyclerView.class);
    target.mImageWatcher = Utils.findRequiredViewAsType(source, R.id.image_watcher, "field 'mImageWatcher'", ImageWatcher.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.circleEt, "field 'editText'", EditText.class);
    // The send control is bound as a TextView, so the layout must declare it as a TextView or a
    // subclass of one.
    target.sendIv = Utils.findRequiredViewAsType(source, R.id.sendIv, "field 'sendIv'", TextView.class);
    target.edittextbody = Utils.findRequiredViewAsType(source, R.id.editTextBodyLl, "field 'edittextbody'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeLineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mSrl = null;
    target.mRecycler = null;
    target.mImageWatcher = null;
    target.editText = null;
    target.sendIv = null;
    target.edittextbody = null;
  }
}
