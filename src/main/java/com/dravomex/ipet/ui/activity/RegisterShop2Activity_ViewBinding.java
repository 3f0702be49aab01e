/*
 * Binds the views of RegisterShop2Activity's layout to that activity's fields and routes clicks on
 * seven views to its single onViewClicked(View) handler, which must tell them apart by view id.
 * The two-argument constructor does every lookup against a given source view. The one-argument
 * form uses the window's decor view, so it only works after the activity's content view is set.
 * Each clickable view is also kept in a private field here, so unbind() can detach its listener
 * later. unbind() may run once: it nulls the target's fields and the listeners, and a second call
 * throws.
 */
package com.dravomex.ipet.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravomex.ipet.R;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;

public class RegisterShop2Activity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views. It is null after unbind(), which is how a repeated
   * unbind is detected.
   */
  private RegisterShop2Activity target;

  /**
   * Views that hold click listeners, kept apart from the target's fields so unbind() can still
   * clear the listeners after nulling those fields. xyTvView has no matching field on the target.
   */
  private View rlAddLtdCardView;
  private View rlAddBankLicenceView;
  private View rlAddZView;
  private View rlAddFView;
  private View rlAddView;
  private View btnNextView;
  private View xyTvView;

  @UiThread
  public RegisterShop2Activity_ViewBinding(RegisterShop2Activity target) {
    // Looks up every id under the decor view, the whole window content, so setContentView must
    // have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterShop2Activity_ViewBinding(final RegisterShop2Activity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // absent. The AsType variant also fails if the view is not a CheckBox, so a layout change that
    // drops or retypes a view shows up here at bind time.
    target.cbXy = Utils.findRequiredViewAsType(source, R.id.cb_xy, "field 'cbXy'", CheckBox.class);
    target.tvLtdCard = Utils.findRequiredViewAsType(source, R.id.tv_ltd_card, "field 'tvLtdCard'", TextView.class);
    target.ivRealLtdCard = Utils.findRequiredViewAsType(source, R.id.iv_real_ltd_card, "field 'ivRealLtdCard'", ImageView.class);
    // Clickable views are found once as a plain View, cast for the field, and that same instance
    // gets the listener, so the field and the listener always refer to one view.
    view = Utils.findRequiredView(source, R.id.rl_add_ltd_card, "field 'rlAddLtdCard' and method 'onViewClicked'");
    target.rlAddLtdCard = Utils.castView(view, R.id.rl_add_ltd_card, "field 'rlAddLtdCard'", RelativeLayout.class);
    rlAddLtdCardView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous debounced click is
    // still being dispatched, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBankLicenceImg = Utils.findRequiredViewAsType(source, R.id.iv_bank_licence_img, "field 'ivBankLicenceImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_add_bank_licence, "field 'rlAddBankLicence' and method 'onViewClicked'");
    target.rlAddBankLicence = Utils.castView(view, R.id.rl_add_bank_licence, "field 'rlAddBankLicence'", RelativeLayout.class);
    rlAddBankLicenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tvIdCard'", TextView.class);
    target.ivRealCardZ = Utils.findRequiredViewAsType(source, R.id.iv_real_card_z, "field 'ivRealCardZ'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_add_z, "field 'rlAddZ' and method 'onViewClicked'");
    target.rlAddZ = Utils.castView(view, R.id.rl_add_z, "field 'rlAddZ'", RelativeLayout.class);
    rlAddZView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRealCardF = Utils.findRequiredViewAsType(source, R.id.iv_real_card_f, "field 'ivRealCardF'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_add_f, "field 'rlAddF' and method 'onViewClicked'");
    target.rlAddF = Utils.castView(view, R.id.rl_add_f, "field 'rlAddF'", RelativeLayout.class);
    rlAddFView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRealCard = Utils.findRequiredViewAsType(source, R.id.iv_real_card, "field 'ivRealCard'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_add, "field 'rlAdd' and method 'onViewClicked'");
    target.rlAdd = Utils.castView(view, R.id.rl_add, "field 'rlAdd'", RelativeLayout.class);
    rlAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvJiage = Utils.findRequiredViewAsType(source, R.id.tv_jiage, "field 'tvJiage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_register_2, "field 'mTitle'", EasyTitleBar.class);
    target.rlBusinessImg = Utils.findRequiredViewAsType(source, R.id.rl_business_img, "field 'rlBusinessImg'", LinearLayout.class);
    target.idCardLl = Utils.findRequiredViewAsType(source, R.id.id_card_ll, "field 'idCardLl'", LinearLayout.class);
    target.idCardLl1 = Utils.findRequiredViewAsType(source, R.id.id_card_ll1, "field 'idCardLl1'", LinearLayout.class);
    target.idCardLl2 = Utils.findRequiredViewAsType(source, R.id.id_card_ll2, "field 'idCardLl2'", LinearLayout.class);
    // xy_tv is bound only for its click, so the target keeps no field for it and the description
    // names just the method.
    view = Utils.findRequiredView(source, R.id.xy_tv, "method 'onViewClicked'");
    xyTvView = view;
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
    RegisterShop2Activity target = this.target;
    // Guards against unbinding twice: the target reference is cleared before anything else, so a
    // second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbXy = null;
    target.tvLtdCard = null;
    target.ivRealLtdCard = null;
    target.rlAddLtdCard = null;
    target.ivBankLicenceImg = null;
    target.rlAddBankLicence = null;
    target.tvIdCard = null;
    target.ivRealCardZ = null;
    target.rlAddZ = null;
    target.ivRealCardF = null;
    target.rlAddF = null;
    target.ivRealCard = null;
    target.rlAdd = null;
    target.tvJiage = null;
    target.btnNext = null;
    target.mTitle = null;
    target.rlBusinessImg = null;
    target.idCardLl = null;
    target.idCardLl1 = null;
    target.idCardLl2 = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity, so
    // the activity can be collected even if the views outlive it.
    rlAddLtdCardView.setOnClickListener(null);
    rlAddLtdCardView = null;
    rlAddBankLicenceView.setOnClickListener(null);
    rlAddBankLicenceView = null;
    rlAddZView.setOnClickListener(null);
    rlAddZView = null;
    rlAddFView.setOnClickListener(null);
    rlAddFView = null;
    rlAddView.setOnClickListener(null);
    rlAddView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    xyTvView.setOnClickListener(null);
    xyTvView = null;
  }
}
