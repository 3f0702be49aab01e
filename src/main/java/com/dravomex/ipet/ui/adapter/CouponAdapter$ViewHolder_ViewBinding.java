/*
 * Looks up each view of a coupon row inside the given source view and stores it in the matching
 * field of a CouponAdapter.ViewHolder, then clears those fields again when unbind is called. All
 * lookups happen at once in the constructor, so the holder is fully filled before it is used. Each
 * instance may be unbound only once: unbind drops the stored holder, and a second call throws.
 */
package com.dravomex.ipet.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravomex.ipet.R;

public class CouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here marks bindings that were
   * already cleared.
   */
  private CouponAdapter.ViewHolder target;

  @UiThread
  public CouponAdapter$ViewHolder_ViewBinding(CouponAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in its message, if the id is missing or the
    // view is not of the requested class, so the row layout must contain all twelve ids with these
    // widget types.
    target.tvMiane = Utils.findRequiredViewAsType(source, R.id.tv_miane, "field 'tvMiane'", TextView.class);
    target.tvMoneyGuize = Utils.findRequiredViewAsType(source, R.id.tv_money_guize, "field 'tvMoneyGuize'", TextView.class);
    target.tvQuanSize = Utils.findRequiredViewAsType(source, R.id.tv_quan_size, "field 'tvQuanSize'", TextView.class);
    target.tvQuanMax = Utils.findRequiredViewAsType(source, R.id.tv_quan_max, "field 'tvQuanMax'", TextView.class);
    target.ivSw = Utils.findRequiredViewAsType(source, R.id.iv_sw, "field 'ivSw'", Switch.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivDecs = Utils.findRequiredViewAsType(source, R.id.iv_decs, "field 'ivDecs'", ImageView.class);
    target.rlDesc = Utils.findRequiredViewAsType(source, R.id.rl_desc, "field 'rlDesc'", RelativeLayout.class);
    target.tvDel = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tvDel'", TextView.class);
    target.tvBianji = Utils.findRequiredViewAsType(source, R.id.tv_bianji, "field 'tvBianji'", TextView.class);
    target.tvGuize = Utils.findRequiredViewAsType(source, R.id.tv_guize, "field 'tvGuize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the holder's fields can still be cleared after this.target is set
    // to null.
    CouponAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMiane = null;
    target.tvMoneyGuize = null;
    target.tvQuanSize = null;
    target.tvQuanMax = null;
    target.ivSw = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.ivDecs = null;
    target.rlDesc = null;
    target.tvDel = null;
    target.tvBianji = null;
    target.tvGuize = null;
  }
}
