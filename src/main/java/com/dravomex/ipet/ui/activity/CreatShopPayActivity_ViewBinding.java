/*
 * Finds each view the activity marks with @BindView under a root view and stores it in the
 * matching field, then clears those fields on unbind. The one-argument constructor uses the
 * window's decor view as the root. A lookup that finds no view, or one of the wrong type, throws
 * with the field name in its message.
 */
package com.dravomex.ipet.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravomex.ipet.R;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;

public class CreatShopPayActivity_ViewBinding implements Unbinder {
  private CreatShopPayActivity target;

  @UiThread
  public CreatShopPayActivity_ViewBinding(CreatShopPayActivity target) {
    // The decor view holds the whole window, so every id in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatShopPayActivity_ViewBinding(CreatShopPayActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_chongzhi, "field 'mTitle'", EasyTitleBar.class);
    target.edmoney = Utils.findRequiredViewAsType(source, R.id.ed_money, "field 'edmoney'", EditText.class);
    target.rgPay = Utils.findRequiredViewAsType(source, R.id.rg_pay, "field 'rgPay'", RadioGroup.class);
    target.wxBtn = Utils.findRequiredViewAsType(source, R.id.wx_btn, "field 'wxBtn'", RadioButton.class);
    target.alipayBtn = Utils.findRequiredViewAsType(source, R.id.alipay_btn, "field 'alipayBtn'", RadioButton.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'confirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatShopPayActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws; onDestroy calls it once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once unbind runs, any later use of these fields in the activity sees null.
    target.mTitle = null;
    target.edmoney = null;
    target.rgPay = null;
    target.wxBtn = null;
    target.alipayBtn = null;
    target.confirm = null;
  }
}
