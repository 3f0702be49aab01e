/*
 * Connects ChongzhiMyActivity's annotated fields and confirm button to the views in a layout, and
 * undoes that connection in unbind. The constructor looks up each required view by id and assigns
 * it to the target's field. It then attaches a debouncing click listener to btn_confirm that calls
 * onViewClicked. unbind clears every field and that listener, and it may run only once.
 */
package com.dravomex.ipet.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravomex.ipet.R;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;

public class ChongzhiMyActivity_ViewBinding implements Unbinder {
  private ChongzhiMyActivity target;

  private View btnConfirmView;

  @UiThread
  public ChongzhiMyActivity_ViewBinding(ChongzhiMyActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set, as onCreate
    // does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChongzhiMyActivity_ViewBinding(final ChongzhiMyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and it names
    // the field in the message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_chongzhi, "field 'mTitle'", EasyTitleBar.class);
    target.etChongzhi = Utils.findRequiredViewAsType(source, R.id.et_chongzhi, "field 'etChongzhi'", EditText.class);
    target.rgPay = Utils.findRequiredViewAsType(source, R.id.rg_pay, "field 'rgPay'", RadioGroup.class);
    target.wxBtn = Utils.findRequiredViewAsType(source, R.id.wx_btn, "field 'wxBtn'", RadioButton.class);
    target.alipayBtn = Utils.findRequiredViewAsType(source, R.id.alipay_btn, "field 'alipayBtn'", RadioButton.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_zysx, "field 'mTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    btnConfirmView = view;
    // Debouncing drops clicks that arrive in quick succession, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChongzhiMyActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.etChongzhi = null;
    target.rgPay = null;
    target.wxBtn = null;
    target.alipayBtn = null;
    target.mTextView = null;

    // The listener holds the target, so it is removed before the view reference is dropped.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
