/*
 * Connects CouponSettingActivity's annotated fields and its click handler to the inflated layout.
 * ButterKnife.bind(this) in the activity's onCreate creates this class. The constructor looks up
 * each required view by id, assigns it to the activity field, and attaches a debouncing listener
 * that forwards clicks to onViewClicked on the three picker rows and the submit button. unbind
 * reverses this by clearing the fields and listeners, and it throws if called a second time.
 */
package com.dravomex.ipet.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravomex.ipet.R;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;

public class CouponSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then uses the null value to detect a repeated unbind.
   */
  private CouponSettingActivity target;

  /**
   * Click views are kept here so unbind can detach their listeners after the activity's own fields
   * have been cleared.
   */
  private View etTitleText3ClickView;

  private View etTitleText2ClickView;

  private View etTitleText5ClickView;

  private View button2ClickView;

  @UiThread
  public CouponSettingActivity_ViewBinding(CouponSettingActivity target) {
    // Uses the window's decor view as the search root, so every id set by setContentView can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponSettingActivity_ViewBinding(final CouponSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type, and the
    // quoted text names the field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_yhq_setting, "field 'mTitle'", EasyTitleBar.class);
    target.etTitleText = Utils.findRequiredViewAsType(source, R.id.et_title_text, "field 'etTitleText'", EditText.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.et1 = Utils.findRequiredViewAsType(source, R.id.et_1, "field 'et1'", EditText.class);
    target.etTitleText1 = Utils.findRequiredViewAsType(source, R.id.et_title_text1, "field 'etTitleText1'", RelativeLayout.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.et3 = Utils.findRequiredViewAsType(source, R.id.et_3, "field 'et3'", TextView.class);
    // Looked up and cast in separate steps because the raw view is also needed to attach the
    // listener and to be kept for unbind.
    view = Utils.findRequiredView(source, R.id.et_title_text3, "field 'etTitleText3' and method 'onViewClicked'");
    target.etTitleText3 = Utils.castView(view, R.id.et_title_text3, "field 'etTitleText3'", RelativeLayout.class);
    etTitleText3ClickView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a double tap on submit does not
    // send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.et2 = Utils.findRequiredViewAsType(source, R.id.et_2, "field 'et2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_title_text2, "field 'etTitleText2' and method 'onViewClicked'");
    target.etTitleText2 = Utils.castView(view, R.id.et_title_text2, "field 'etTitleText2'", RelativeLayout.class);
    etTitleText2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.et4 = Utils.findRequiredViewAsType(source, R.id.et_4, "field 'et4'", EditText.class);
    target.etTitleText4 = Utils.findRequiredViewAsType(source, R.id.et_title_text4, "field 'etTitleText4'", RelativeLayout.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.et5 = Utils.findRequiredViewAsType(source, R.id.et_5, "field 'et5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_title_text5, "field 'etTitleText5' and method 'onViewClicked'");
    target.etTitleText5 = Utils.castView(view, R.id.et_title_text5, "field 'etTitleText5'", RelativeLayout.class);
    etTitleText5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.et6 = Utils.findRequiredViewAsType(source, R.id.et_6, "field 'et6'", EditText.class);
    target.etTitleText6 = Utils.findRequiredViewAsType(source, R.id.et_title_text6, "field 'etTitleText6'", RelativeLayout.class);
    target.tvWarning = Utils.findRequiredViewAsType(source, R.id.tv_warning, "field 'tvWarning'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button2, "field 'button2' and method 'onViewClicked'");
    target.button2 = Utils.castView(view, R.id.button2, "field 'button2'", Button.class);
    button2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponSettingActivity target = this.target;
    // A second unbind fails loudly rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to views from the layout being torn
    // down.
    target.mTitle = null;
    target.etTitleText = null;
    target.tv1 = null;
    target.et1 = null;
    target.etTitleText1 = null;
    target.tv3 = null;
    target.et3 = null;
    target.etTitleText3 = null;
    target.et2 = null;
    target.etTitleText2 = null;
    target.tv4 = null;
    target.et4 = null;
    target.etTitleText4 = null;
    target.tv5 = null;
    target.et5 = null;
    target.etTitleText5 = null;
    target.et6 = null;
    target.etTitleText6 = null;
    target.tvWarning = null;
    target.button2 = null;

    // The listeners capture target, so detaching them keeps the views from holding on to the
    // activity.
    etTitleText3ClickView.setOnClickListener(null);
    etTitleText3ClickView = null;
    etTitleText2ClickView.setOnClickListener(null);
    etTitleText2ClickView = null;
    etTitleText5ClickView.setOnClickListener(null);
    etTitleText5ClickView = null;
    button2ClickView.setOnClickListener(null);
    button2ClickView = null;
  }
}
