/*
 * ButterKnife-style binder that fills the five view fields of ShopStatusActivity from a root view
 * and nulls them on unbind. findRequiredViewAsType throws when an id is missing or the view has
 * the wrong type.
 */
package com.dravomex.ipet.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravomex.ipet.R;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;

public class ShopStatusActivity_ViewBinding implements Unbinder {
  private ShopStatusActivity target;

  @UiThread
  public ShopStatusActivity_ViewBinding(ShopStatusActivity target) {
    // Without an explicit root, lookups search under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopStatusActivity_ViewBinding(ShopStatusActivity target, View source) {
    this.target = target;

    target.btnToRegister = Utils.findRequiredViewAsType(source, R.id.btn_to_register, "field 'btnToRegister'", Button.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_status, "field 'mTitle'", EasyTitleBar.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopStatusActivity target = this.target;
    // The binder can be cleared once only; calling unbind again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnToRegister = null;
    target.mTitle = null;
    target.ivStatus = null;
    target.tvStatus = null;
    target.tvDesc = null;
  }
}
