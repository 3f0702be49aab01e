/*
 * Connects Chongzhi1Activity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each view by id under the source view; Utils throws if an id is missing or
 * the view has the wrong type. Clicks on wx_rl, alipay_rl and btn_confirm all go to
 * onViewClicked(View) through debouncing listeners. Those three views are also kept here so that
 * unbind can detach their listeners after clearing every field.
 */
package com.dravomex.ipet.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravomex.ipet.R;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;

public class Chongzhi1Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then finds null and throws.
   */
  private Chongzhi1Activity target;

  /**
   * Holds wx_rl so that unbind can remove its click listener.
   */
  private View view2131297138;

  /**
   * Holds alipay_rl for the same reason.
   */
  private View view2131296319;

  /**
   * Holds btn_confirm, which has no field in the activity, so this is the only reference to it.
   */
  private View view2131296359;

  @UiThread
  public Chongzhi1Activity_ViewBinding(Chongzhi1Activity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Chongzhi1Activity_ViewBinding(final Chongzhi1Activity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_chongzhi, "field 'mTitle'", EasyTitleBar.class);
    target.etChongzhi = Utils.findRequiredViewAsType(source, R.id.et_chongzhi, "field 'etChongzhi'", EditText.class);
    target.rgPay = Utils.findRequiredViewAsType(source, R.id.rg_pay, "field 'rgPay'", RadioGroup.class);
    target.wxBtn = Utils.findRequiredViewAsType(source, R.id.wx_btn, "field 'wxBtn'", RadioButton.class);
    target.alipayBtn = Utils.findRequiredViewAsType(source, R.id.alipay_btn, "field 'alipayBtn'", RadioButton.class);
    // wx_rl is both a field and a click source, so it is fetched as a plain View first and then
    // cast to RelativeLayout.
    view = Utils.findRequiredView(source, R.id.wx_rl, "field 'wxRl' and method 'onViewClicked'");
    target.wxRl = Utils.castView(view, R.id.wx_rl, "field 'wxRl'", RelativeLayout.class);
    view2131297138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alipay_rl, "field 'alipayRl' and method 'onViewClicked'");
    target.alipayRl = Utils.castView(view, R.id.alipay_rl, "field 'alipayRl'", RelativeLayout.class);
    view2131296319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wxMoney = Utils.findRequiredViewAsType(source, R.id.wx_money, "field 'wxMoney'", TextView.class);
    target.alipayMoney = Utils.findRequiredViewAsType(source, R.id.alipay_money, "field 'alipayMoney'", TextView.class);
    // btn_confirm is looked up only to attach its listener; no field is assigned.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    view2131296359 = view;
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
    Chongzhi1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.etChongzhi = null;
    target.rgPay = null;
    target.wxBtn = null;
    target.alipayBtn = null;
    target.wxRl = null;
    target.alipayRl = null;
    target.wxMoney = null;
    target.alipayMoney = null;

    // Detaching the listeners drops their references to the target.
    view2131297138.setOnClickListener(null);
    view2131297138 = null;
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
    view2131296359.setOnClickListener(null);
    view2131296359 = null;
  }
}
