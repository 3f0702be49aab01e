/*
 * Looks up the views of Register2Activity's layout and stores them in the activity's fields. It
 * sends clicks on the confirm button and on the agreement text view to the activity's single
 * onViewClicked handler. The constructor must run after the activity's content view is set,
 * because each lookup throws when its id is missing. unbind() reverses all of this and may be
 * called only once.
 */
package com.dravomex.ipet.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravomex.ipet.R;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;
import com.tencent.smtt.sdk.WebView;

public class Register2Activity_ViewBinding implements Unbinder {
  private Register2Activity target;

  /**
   * Keeps the raw confirm view so unbind can detach its listener after the activity's own field
   * has been nulled.
   */
  private View btnConfirmClickView;

  private View xyTvClickView;

  @UiThread
  public Register2Activity_ViewBinding(Register2Activity target) {
    // Searches the window's decor view, so the content view must already be set; otherwise the
    // required-view lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Register2Activity_ViewBinding(final Register2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_login, "field 'mTitle'", EasyTitleBar.class);
    target.accNumEt = Utils.findRequiredViewAsType(source, R.id.acc_num_et, "field 'accNumEt'", EditText.class);
    target.rlXuehao = Utils.findRequiredViewAsType(source, R.id.rl_xuehao, "field 'rlXuehao'", RelativeLayout.class);
    target.pwdNumEt = Utils.findRequiredViewAsType(source, R.id.pwd_num_et, "field 'pwdNumEt'", EditText.class);
    target.pwdNumEt2 = Utils.findRequiredViewAsType(source, R.id.pwd_num_et2, "field 'pwdNumEt2'", EditText.class);
    target.cbXy = Utils.findRequiredViewAsType(source, R.id.cb_xy, "field 'cbXy'", CheckBox.class);
    target.llXy = Utils.findRequiredViewAsType(source, R.id.ll_yx, "field 'llXy'", LinearLayout.class);
    // Clickable views are found as plain Views first, so the same reference can be cast into the
    // field and also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmClickView = view;
    // The debouncing listener suppresses rapid repeat clicks, then passes the clicked view on so
    // onViewClicked can tell the two buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.yaoCodeEt = Utils.findRequiredViewAsType(source, R.id.yao_code_et, "field 'yaoCodeEt'", EditText.class);
    target.yaoCodeRl = Utils.findRequiredViewAsType(source, R.id.yao_code_rl, "field 'yaoCodeRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.xy_tv, "field 'xyTv' and method 'onViewClicked'");
    target.xyTv = Utils.castView(view, R.id.xy_tv, "field 'xyTv'", TextView.class);
    xyTvClickView = view;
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
    Register2Activity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.accNumEt = null;
    target.rlXuehao = null;
    target.pwdNumEt = null;
    target.pwdNumEt2 = null;
    target.cbXy = null;
    target.llXy = null;
    target.btnConfirm = null;
    target.yaoCodeEt = null;
    target.yaoCodeRl = null;
    target.xyTv = null;
    target.mWebView = null;

    // Clearing the listeners drops the anonymous listeners, which hold a reference to the activity
    // through the captured target.
    btnConfirmClickView.setOnClickListener(null);
    btnConfirmClickView = null;
    xyTvClickView.setOnClickListener(null);
    xyTvClickView = null;
  }
}
