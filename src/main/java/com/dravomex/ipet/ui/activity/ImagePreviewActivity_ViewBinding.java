/*
 * Wires ImagePreviewActivity's views: the constructor looks up the title bar and the pager by id
 * into the activity's fields and routes clicks on the delete button to onViewClicked, and unbind
 * undoes this once. The one-argument constructor searches the window's decor view, so
 * setContentView must already have run.
 */
package com.dravomex.ipet.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravomex.ipet.R;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;

public class ImagePreviewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null so that a second call can be detected.
   */
  private ImagePreviewActivity target;

  private View viewBtnDel;

  @UiThread
  public ImagePreviewActivity_ViewBinding(ImagePreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImagePreviewActivity_ViewBinding(final ImagePreviewActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_preview, "field 'mTitle'", EasyTitleBar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_preview, "field 'mViewPager'", ViewPager.class);
    // Kept in a field only so that unbind can detach its listener.
    viewBtnDel = Utils.findRequiredView(source, R.id.btn_del, "method 'onViewClicked'");
    viewBtnDel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagePreviewActivity target = this.target;
    // A second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mViewPager = null;

    viewBtnDel.setOnClickListener(null);
    viewBtnDel = null;
  }
}
