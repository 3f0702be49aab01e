/*
 * Looks up the seven views of a PTGoodsListAdapter row by id, checking each one's type, and stores
 * them in the ViewHolder fields; unbind later nulls the same fields.
 */
package com.dravomex.ipet.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravomex.ipet.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PTGoodsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PTGoodsListAdapter.ViewHolder target;

  @UiThread
  public PTGoodsListAdapter$ViewHolder_ViewBinding(PTGoodsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is of another class, and
    // the quoted field name labels that error.
    target.itemRiv = Utils.findRequiredViewAsType(source, R.id.item_riv, "field 'itemRiv'", RoundedImageView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.moneyTvPrice = Utils.findRequiredViewAsType(source, R.id.money_tv_price, "field 'moneyTvPrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPtNum = Utils.findRequiredViewAsType(source, R.id.tv_pt_num, "field 'tvPtNum'", TextView.class);
    target.tvDelBtn = Utils.findRequiredViewAsType(source, R.id.tv_del_btn, "field 'tvDelBtn'", TextView.class);
    // The row container is bound as a RelativeLayout, so the layout's rl_item must be that class.
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PTGoodsListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind hits the null check and throws
    // rather than running again.
    this.target = null;

    target.itemRiv = null;
    target.itemTitle = null;
    target.moneyTvPrice = null;
    target.tvTime = null;
    target.tvPtNum = null;
    target.tvDelBtn = null;
    target.rlItem = null;
  }
}
