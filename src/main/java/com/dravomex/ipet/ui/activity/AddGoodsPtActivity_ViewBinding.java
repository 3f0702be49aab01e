/*
 * Connects AddGoodsPtActivity's layout views to its fields and sends taps on the goods row and the
 * confirm button to its onViewClicked. unbind undoes both. Lookups search the root view they are
 * given, so the content view must already be set before binding.
 */
package com.dravomex.ipet.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravomex.ipet.R;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;

public class AddGoodsPtActivity_ViewBinding implements Unbinder {
  private AddGoodsPtActivity target;

  private View viewLlSelectGoods;

  private View viewBtnConfirm;

  @UiThread
  public AddGoodsPtActivity_ViewBinding(AddGoodsPtActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddGoodsPtActivity_ViewBinding(final AddGoodsPtActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws at once, and the quoted text names the field
    // involved.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_add_goods, "field 'mTitle'", EasyTitleBar.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tvGoods'", TextView.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    // The two clickable views are kept here only so that unbind can detach their listeners.
    viewLlSelectGoods = Utils.findRequiredView(source, R.id.ll_select_goods, "method 'onViewClicked'");
    // After one click, further clicks are ignored until the main thread re-enables them. This
    // stops a quick double tap on confirm from submitting twice.
    viewLlSelectGoods.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewBtnConfirm = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    viewBtnConfirm.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGoodsPtActivity target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.ivGoods = null;
    target.tvGoods = null;
    target.etNum = null;

    // The listeners capture the activity. Clearing them stops the views from keeping it in memory.
    viewLlSelectGoods.setOnClickListener(null);
    viewLlSelectGoods = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
