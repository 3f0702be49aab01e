/*
 * Fills FeedBackActivity's title and text fields from the layout and sends confirm taps to
 * onViewClicked. unbind clears the fields and the confirm listener.
 */
package com.dravomex.ipet.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravomex.ipet.R;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View viewBtnConfirm;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Searches the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    // Required lookups throw at once, naming the quoted field, if an id is missing or the type is
    // wrong.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_feedback, "field 'mTitle'", EasyTitleBar.class);
    target.etFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'etFeedback'", EditText.class);
    viewBtnConfirm = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    // A quick second tap is dropped until the main thread re-enables clicks, so one tap sends the
    // feedback once.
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
    FeedBackActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.etFeedback = null;

    // The listener captures the activity, so clearing it lets the activity be released.
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
