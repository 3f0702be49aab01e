/*
 * Binds LoginActivity's title bar, account and password inputs and web-view container into its
 * fields, and points six clickable views at the single onViewClicked method, which tells them
 * apart by the view it receives. Without a source the lookups search the decor view, so the
 * content layout must already be set. unbind may run once: it clears the fields and removes every
 * listener.
 */
package com.dravomex.ipet.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravomex.ipet.R;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each of these six views is held only so that unbind can remove its listener; the activity gets
   * no field for them.
   */
  private View viewBtnConfirm;

  private View viewZhuceTv;

  private View viewQqBtn;

  private View viewWxBtn;

  private View viewForgetPwdBtn;

  private View viewForgetPwdTv;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type, so a layout without title_login fails here rather than later with a null.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_login, "field 'mTitle'", EasyTitleBar.class);
    target.accNumEt = Utils.findRequiredViewAsType(source, R.id.acc_num_et, "field 'accNumEt'", EditText.class);
    target.pwdNumEt = Utils.findRequiredViewAsType(source, R.id.pwd_num_et, "field 'pwdNumEt'", EditText.class);
    // Only a ViewGroup is required, so any container type in the layout under web_view will do.
    target.mWebViewGroup = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebViewGroup'", ViewGroup.class);
    viewBtnConfirm = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    // DebouncingOnClickListener drops a click that follows another before its re-enable has run on
    // the main thread, so a quick double tap on confirm makes one onViewClicked call.
    viewBtnConfirm.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Every button targets the same method and passes the clicked view, so onViewClicked has to
    // switch on its id.
    viewZhuceTv = Utils.findRequiredView(source, R.id.zhuce_tv, "method 'onViewClicked'");
    viewZhuceTv.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewQqBtn = Utils.findRequiredView(source, R.id.qq_btn, "method 'onViewClicked'");
    viewQqBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewWxBtn = Utils.findRequiredView(source, R.id.wx_btn, "method 'onViewClicked'");
    viewWxBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewForgetPwdBtn = Utils.findRequiredView(source, R.id.forget_pwd_btn, "method 'onViewClicked'");
    viewForgetPwdBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewForgetPwdTv = Utils.findRequiredView(source, R.id.forget_pwd_tv, "method 'onViewClicked'");
    viewForgetPwdTv.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // The first unbind has already nulled target, so a repeat call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.accNumEt = null;
    target.pwdNumEt = null;
    target.mWebViewGroup = null;

    // The listeners are removed before the references are dropped, so the views no longer hold
    // anonymous classes that point at the activity.
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewZhuceTv.setOnClickListener(null);
    viewZhuceTv = null;
    viewQqBtn.setOnClickListener(null);
    viewQqBtn = null;
    viewWxBtn.setOnClickListener(null);
    viewWxBtn = null;
    viewForgetPwdBtn.setOnClickListener(null);
    viewForgetPwdBtn = null;
    viewForgetPwdTv.setOnClickListener(null);
    viewForgetPwdTv = null;
  }
}
