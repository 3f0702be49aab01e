/*
 * The one-argument constructor searches the window's decor view and the two-argument one searches
 * any given root. Each lookup fails with an exception naming the field when the id is absent or
 * the view has the wrong type. Views that receive a click listener are also kept in this class's
 * own fields, so unbind can still reach them after it has nulled the activity's fields. A binding
 * serves one bind/unbind cycle: unbind clears target first, so a second call throws.
 */
package com.dravomex.ipet.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravomex.ipet.R;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;

/**
 * Binds FaWenZhangActivity's layout views to its fields and sends clicks on five of them to its
 * single onViewClicked method. unbind undoes both the fields and the listeners.
 */
public class FaWenZhangActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings were already
   * released.
   */
  private FaWenZhangActivity target;

  /**
   * Each of these five fields keeps one view that got a click listener, so unbind can detach it
   * without going through the activity.
   */
  private View view2131296541;

  private View view2131297035;

  private View view2131297032;

  private View view2131296608;

  private View view2131296609;

  @UiThread
  public FaWenZhangActivity_ViewBinding(FaWenZhangActivity target) {
    // The whole window is the search root, so the content view must already be set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaWenZhangActivity_ViewBinding(final FaWenZhangActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.etitle, "field 'mTitle'", EasyTitleBar.class);
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", EditText.class);
    target.mIvVideoThumb = Utils.findRequiredViewAsType(source, R.id.iv_video_thumb, "field 'mIvVideoThumb'", ImageView.class);
    // Found without a cast, so the activity field can stay a plain View.
    target.mViewFraction = Utils.findRequiredView(source, R.id.view_fraction, "field 'mViewFraction'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mSendBtn = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'mSendBtn'", Button.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    // For clickable views one lookup serves both the field and the listener; castView then checks
    // the type on its own, so a wrong type is reported against the field.
    view = Utils.findRequiredView(source, R.id.fr_video, "field 'mFrVideo' and method 'onViewClicked'");
    target.mFrVideo = Utils.castView(view, R.id.fr_video, "field 'mFrVideo'", FrameLayout.class);
    view2131296541 = view;
    // The debouncing listener drops a click that comes before the previous one has been handled on
    // the main thread. Every listener passes the clicked view, so onViewClicked has to tell the
    // five sources apart from the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'mTvLocation' and method 'onViewClicked'");
    target.mTvLocation = Utils.castView(view, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    view2131297035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lable, "field 'mTvLable' and method 'onViewClicked'");
    target.mTvLable = Utils.castView(view, R.id.tv_lable, "field 'mTvLable'", TextView.class);
    view2131297032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_capture, "field 'ivCapture' and method 'onViewClicked'");
    target.ivCapture = Utils.castView(view, R.id.iv_capture, "field 'ivCapture'", ImageView.class);
    view2131296608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the click is bound here. No activity field receives this view.
    view = Utils.findRequiredView(source, R.id.iv_choose_album, "method 'onViewClicked'");
    view2131296609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FaWenZhangActivity target = this.target;
    // Reading and clearing target before any other work makes a second call fail here instead of
    // touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected while the activity object itself lives on.
    target.mTitle = null;
    target.mEdtContent = null;
    target.mIvVideoThumb = null;
    target.mViewFraction = null;
    target.mRecyclerView = null;
    target.mSendBtn = null;
    target.etTitle = null;
    target.mFrVideo = null;
    target.mTvLocation = null;
    target.mTvLable = null;
    target.ivCapture = null;

    // Removing the listeners stops the views from holding the listeners, which capture the
    // activity.
    view2131296541.setOnClickListener(null);
    view2131296541 = null;
    view2131297035.setOnClickListener(null);
    view2131297035 = null;
    view2131297032.setOnClickListener(null);
    view2131297032 = null;
    view2131296608.setOnClickListener(null);
    view2131296608 = null;
    view2131296609.setOnClickListener(null);
    view2131296609 = null;
  }
}
