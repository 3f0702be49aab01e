/*
 * Finds RegisterActivity's title bar, phone field, code field, code button, confirm button and web
 * view, and stores them in the activity's fields. Clicks on the two buttons go through one
 * debouncing listener type to the activity's onViewClicked, which switches on the view id. The
 * activity's ButterKnife.bind(this) call reaches the two-argument constructor, so the content view
 * must already be set. unbind() clears the fields and listeners and fails if called twice.
 */
package com.dravomex.ipet.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravomex.ipet.R;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;
import com.tencent.smtt.sdk.WebView;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Raw views are kept so unbind can remove the click listeners independently of the activity's
   * fields.
   */
  private View yzmBtnClickView;

  private View btnConfirmClickView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_login, "field 'mTitle'", EasyTitleBar.class);
    target.mPhoneET = Utils.findRequiredViewAsType(source, R.id.acc_num_et, "field 'mPhoneET'", EditText.class);
    // The code input is the view with id pwd_num_et, stored as yzmNumEt.
    target.yzmNumEt = Utils.findRequiredViewAsType(source, R.id.pwd_num_et, "field 'yzmNumEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.yzm_btn, "field 'yzmBtn' and method 'onViewClicked'");
    target.yzmBtn = Utils.castView(view, R.id.yzm_btn, "field 'yzmBtn'", Button.class);
    yzmBtnClickView = view;
    // Debouncing drops rapid repeat clicks, which limits repeated SMS requests from the code
    // button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // The target is nulled before the fields are cleared, so any later unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mPhoneET = null;
    target.yzmNumEt = null;
    target.yzmBtn = null;
    target.btnConfirm = null;
    target.mWebView = null;

    yzmBtnClickView.setOnClickListener(null);
    yzmBtnClickView = null;
    btnConfirmClickView.setOnClickListener(null);
    btnConfirmClickView = null;
  }
}
