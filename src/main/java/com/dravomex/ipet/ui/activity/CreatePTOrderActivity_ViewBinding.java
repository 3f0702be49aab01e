/*
 * Looks up the views of a checkout screen, stores each one in a field of CreatePTOrderActivity and
 * wires click handling for five of them. The two-argument constructor does all the lookups against
 * a root view, and unbind() later clears every reference it set. Clicks on the five clickable
 * views go to a single method, target.onViewClicked(v), so the activity must tell the views apart
 * by their ids. Between construction and unbind() the activity's bound fields are non-null; after
 * unbind() they are all null again.
 */
package com.dravomex.ipet.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravomex.ipet.R;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;

/**
 * Holds just enough state to undo the binding: the activity and the five views that got listeners.
 */
public class CreatePTOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses the null value to detect a second
   * call.
   */
  private CreatePTOrderActivity target;

  /**
   * Kept only so unbind() can detach the click listeners; the typed references live on the
   * activity itself.
   */
  private View xuanzedizhiView;
  private View shangpinxiangqingView;
  private View tvShopNumAddView;
  private View tvShopNumSubView;
  private View btnPayView;

  @UiThread
  public CreatePTOrderActivity_ViewBinding(CreatePTOrderActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatePTOrderActivity_ViewBinding(final CreatePTOrderActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: it is looked up untyped, cast into the
    // field, then given a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent from the layout or
    // has another type; the quoted text only names the field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_share_order, "field 'mTitle'",
        EasyTitleBar.class);
    target.ivLoc = Utils.findRequiredViewAsType(source, R.id.iv_loc, "field 'ivLoc'", ImageView.class);
    target.tvRealname = Utils.findRequiredViewAsType(source, R.id.tv_realname, "field 'tvRealname'", TextView.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    // The description names both the field and the handler, so an error message shows that the
    // click binding failed too.
    view = Utils.findRequiredView(source, R.id.xuanzedizhi, "field 'xuanzedizhi' and method 'onViewClicked'");
    target.xuanzedizhi = Utils.castView(view, R.id.xuanzedizhi, "field 'xuanzedizhi'", RelativeLayout.class);
    xuanzedizhiView = view;
    // DebouncingOnClickListener drops a tap that arrives before an earlier debounced click has
    // been released on the main thread, which guards against double-firing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlpage = Utils.findRequiredViewAsType(source, R.id.rl_page, "field 'rlpage'", RelativeLayout.class);
    target.ivShopimg = Utils.findRequiredViewAsType(source, R.id.iv_shopimg, "field 'ivShopimg'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvPriceShop = Utils.findRequiredViewAsType(source, R.id.tv_price_shop, "field 'tvPriceShop'", TextView.class);
    target.tvNumShop = Utils.findRequiredViewAsType(source, R.id.tv_num_shop, "field 'tvNumShop'", TextView.class);
    target.tvSpName = Utils.findRequiredViewAsType(source, R.id.tv_sp_name, "field 'tvSpName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shangpinxiangqing, "field 'shangpinxiangqing' and method 'onViewClicked'");
    target.shangpinxiangqing = Utils.castView(view, R.id.shangpinxiangqing, "field 'shangpinxiangqing'", RelativeLayout.class);
    shangpinxiangqingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The add and subtract buttons share the same handler, so the activity has to branch on
    // v.getId() to change the count in the right direction.
    view = Utils.findRequiredView(source, R.id.tv_shop_num_add, "field 'tvShopNumAdd' and method 'onViewClicked'");
    target.tvShopNumAdd = Utils.castView(view, R.id.tv_shop_num_add, "field 'tvShopNumAdd'", Button.class);
    tvShopNumAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etShopNum = Utils.findRequiredViewAsType(source, R.id.et_shop_num, "field 'etShopNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_shop_num_sub, "field 'tvShopNumSub' and method 'onViewClicked'");
    target.tvShopNumSub = Utils.castView(view, R.id.tv_shop_num_sub, "field 'tvShopNumSub'", Button.class);
    tvShopNumSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvKuaidi = Utils.findRequiredViewAsType(source, R.id.tv_kuaidi, "field 'tvKuaidi'", TextView.class);
    target.tvNumShop1 = Utils.findRequiredViewAsType(source, R.id.tv_num_shop1, "field 'tvNumShop1'", TextView.class);
    target.tvJifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
    target.cbJf = Utils.findRequiredViewAsType(source, R.id.cb_jf, "field 'cbJf'", CheckBox.class);
    target.tvYueNum = Utils.findRequiredViewAsType(source, R.id.tv_yue_num, "field 'tvYueNum'", TextView.class);
    target.wxBtn = Utils.findRequiredViewAsType(source, R.id.wx_btn, "field 'wxBtn'", RadioButton.class);
    target.alipayBtn = Utils.findRequiredViewAsType(source, R.id.alipay_btn, "field 'alipayBtn'", RadioButton.class);
    target.rgPay = Utils.findRequiredViewAsType(source, R.id.rg_pay, "field 'rgPay'", RadioGroup.class);
    target.llInfoView = Utils.findRequiredViewAsType(source, R.id.ll_info_view, "field 'llInfoView'", LinearLayout.class);
    // The pay button is the last of the five views with listeners; each one is recorded in a field
    // for unbind().
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHejiNum = Utils.findRequiredViewAsType(source, R.id.tv_heji_num, "field 'tvHejiNum'", TextView.class);
    target.tvMoneyXiaoJi = Utils.findRequiredViewAsType(source, R.id.tv_money_xiaoji, "field 'tvMoneyXiaoJi'", TextView.class);
    target.rladdrname = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rladdrname'", RelativeLayout.class);
    target.jfrl = Utils.findRequiredViewAsType(source, R.id.jf_rl, "field 'jfrl'", RelativeLayout.class);
  }

  /**
   * Must run on the same instance only once, typically when the activity's views are torn down; it
   * does not touch the layout itself.
   */
  @Override
  @CallSuper
  public void unbind() {
    CreatePTOrderActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the state check above catches any later call even if a step below throws.
    this.target = null;

    // Nulling the activity's fields drops its references to views of a layout that is being
    // discarded.
    target.mTitle = null;
    target.ivLoc = null;
    target.tvRealname = null;
    target.phoneNum = null;
    target.tvAddr = null;
    target.xuanzedizhi = null;
    target.rlpage = null;
    target.ivShopimg = null;
    target.tvShopName = null;
    target.tvPriceShop = null;
    target.tvNumShop = null;
    target.tvSpName = null;
    target.shangpinxiangqing = null;
    target.tvShopNumAdd = null;
    target.etShopNum = null;
    target.tvShopNumSub = null;
    target.tvKuaidi = null;
    target.tvNumShop1 = null;
    target.tvJifen = null;
    target.cbJf = null;
    target.tvYueNum = null;
    target.wxBtn = null;
    target.alipayBtn = null;
    target.rgPay = null;
    target.llInfoView = null;
    target.btnPay = null;
    target.tvHejiNum = null;
    target.tvMoneyXiaoJi = null;
    target.rladdrname = null;
    target.jfrl = null;

    // Each anonymous listener captures target, so the listeners are detached and the view fields
    // nulled; otherwise the views would keep the activity reachable.
    xuanzedizhiView.setOnClickListener(null);
    xuanzedizhiView = null;
    shangpinxiangqingView.setOnClickListener(null);
    shangpinxiangqingView = null;
    tvShopNumAddView.setOnClickListener(null);
    tvShopNumAddView = null;
    tvShopNumSubView.setOnClickListener(null);
    tvShopNumSubView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
