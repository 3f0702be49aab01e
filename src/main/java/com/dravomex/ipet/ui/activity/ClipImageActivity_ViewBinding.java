/*
 * Fills ClipImageActivity's title and image fields from the layout and sends confirm taps to
 * onViewClicked. unbind clears the fields and the confirm listener.
 */
package com.dravomex.ipet.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravomex.ipet.R;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;

public class ClipImageActivity_ViewBinding implements Unbinder {
  private ClipImageActivity target;

  private View viewBtnConfirm;

  @UiThread
  public ClipImageActivity_ViewBinding(ClipImageActivity target) {
    // Searches the window's decor view, so the content view has to be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClipImageActivity_ViewBinding(final ClipImageActivity target, View source) {
    this.target = target;

    // Required lookups throw at once if an id is missing or a view has the wrong type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_clip, "field 'mTitle'", EasyTitleBar.class);
    target.ivClip = Utils.findRequiredViewAsType(source, R.id.iv_clip, "field 'ivClip'", ImageView.class);
    viewBtnConfirm = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    // Extra clicks that come before the main thread re-enables clicking are ignored, so one tap
    // writes one file.
    viewBtnConfirm.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClipImageActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.ivClip = null;

    // Clearing the listener releases the activity it captures.
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
