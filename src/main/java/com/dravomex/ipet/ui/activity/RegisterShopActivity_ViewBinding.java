/*
 * Binds RegisterShopActivity's toolbar, option icons, labels and next button to its fields, and
 * sends clicks on the two option rows and the next button to its onViewClicked(View). Lookups run
 * against a given root view, or against the window's decor view for the one-argument constructor,
 * so the content view must already be set. The three clickable views are also held here, because
 * unbind() nulls the activity's fields and still needs the views afterwards to remove their
 * listeners. unbind() may run once; a second call throws.
 */
package com.dravomex.ipet.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravomex.ipet.R;

public class RegisterShopActivity_ViewBinding implements Unbinder {
  private RegisterShopActivity target;

  /**
   * References kept only so unbind() can detach the listeners after the target's fields are
   * cleared.
   */
  private View llRegPersonView;
  private View llRegLtdView;
  private View btnNextView;

  @UiThread
  public RegisterShopActivity_ViewBinding(RegisterShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterShopActivity_ViewBinding(final RegisterShopActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws IllegalStateException quoting the field
    // description, so the layout and the field declarations must agree.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_register_shop, "field 'toolbar'", Toolbar.class);
    target.ivPerson = Utils.findRequiredViewAsType(source, R.id.iv_person, "field 'ivPerson'", ImageView.class);
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tvPerson'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_reg_person, "field 'llRegPerson' and method 'onViewClicked'");
    target.llRegPerson = Utils.castView(view, R.id.ll_reg_person, "field 'llRegPerson'", RelativeLayout.class);
    llRegPersonView = view;
    // All three listeners call the same handler, which tells sources apart by view id. Debouncing
    // drops a second click delivered before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLtd = Utils.findRequiredViewAsType(source, R.id.iv_ltd, "field 'ivLtd'", ImageView.class);
    target.tvLtd = Utils.findRequiredViewAsType(source, R.id.tv_ltd, "field 'tvLtd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_reg_ltd, "field 'llRegLtd' and method 'onViewClicked'");
    target.llRegLtd = Utils.castView(view, R.id.ll_reg_ltd, "field 'llRegLtd'", RelativeLayout.class);
    llRegLtdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSelectPerson = Utils.findRequiredViewAsType(source, R.id.iv_select_person, "field 'ivSelectPerson'", ImageView.class);
    target.ivSelectLtd = Utils.findRequiredViewAsType(source, R.id.iv_select_ltd, "field 'ivSelectLtd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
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
    RegisterShopActivity target = this.target;
    // Nulling the target first makes a second unbind() fail fast instead of clearing the views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivPerson = null;
    target.tvPerson = null;
    target.llRegPerson = null;
    target.ivLtd = null;
    target.tvLtd = null;
    target.llRegLtd = null;
    target.ivSelectPerson = null;
    target.ivSelectLtd = null;
    target.btnNext = null;

    // Clearing the listeners releases their captured reference to the activity.
    llRegPersonView.setOnClickListener(null);
    llRegPersonView = null;
    llRegLtdView.setOnClickListener(null);
    llRegLtdView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
