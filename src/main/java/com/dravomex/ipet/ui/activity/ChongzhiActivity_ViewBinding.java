/*
 * Binds ChongzhiActivity's five view fields by id under the source view. It routes btn_confirm
 * clicks to the activity's no-argument onViewClicked through a debouncing listener. Only
 * btn_confirm is kept, in view2131296359, so that unbind can detach its listener after clearing
 * the fields. A second unbind throws because target is already null.
 */
package com.dravomex.ipet.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravomex.ipet.R;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;

public class ChongzhiActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses the null value to reject a repeated call.
   */
  private ChongzhiActivity target;

  /**
   * Holds btn_confirm only so that unbind can remove its listener.
   */
  private View view2131296359;

  @UiThread
  public ChongzhiActivity_ViewBinding(ChongzhiActivity target) {
    // Searches from the window's decor view, so ids anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChongzhiActivity_ViewBinding(final ChongzhiActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_chongzhi, "field 'mTitle'", EasyTitleBar.class);
    target.etChongzhi = Utils.findRequiredViewAsType(source, R.id.et_chongzhi, "field 'etChongzhi'", EditText.class);
    target.rgPay = Utils.findRequiredViewAsType(source, R.id.rg_pay, "field 'rgPay'", RadioGroup.class);
    target.wxBtn = Utils.findRequiredViewAsType(source, R.id.wx_btn, "field 'wxBtn'", RadioButton.class);
    target.alipayBtn = Utils.findRequiredViewAsType(source, R.id.alipay_btn, "field 'alipayBtn'", RadioButton.class);
    // btn_confirm has no field in the activity; the view is fetched only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    view2131296359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChongzhiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.etChongzhi = null;
    target.rgPay = null;
    target.wxBtn = null;
    target.alipayBtn = null;

    // Removing the listener drops its reference to the target before the view reference is
    // cleared.
    view2131296359.setOnClickListener(null);
    view2131296359 = null;
  }
}
