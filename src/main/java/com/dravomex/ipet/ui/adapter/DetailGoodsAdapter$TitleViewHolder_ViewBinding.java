/*
 * Finds the five text views of the goods title row and stores them on the holder: price, name,
 * joined total, waiting-group count and the show-more link. unbind() nulls each one and the stored
 * holder.
 */
package com.dravomex.ipet.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravomex.ipet.R;

public class DetailGoodsAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private DetailGoodsAdapter.TitleViewHolder target;

  @UiThread
  public DetailGoodsAdapter$TitleViewHolder_ViewBinding(DetailGoodsAdapter.TitleViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row or names another kind of view, so the
    // row layout must hold all five ids.
    target.tvPricePin = Utils.findRequiredViewAsType(source, R.id.price_pin, "field 'tvPricePin'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'tvTitle'", TextView.class);
    target.tvPinTotal = Utils.findRequiredViewAsType(source, R.id.pin_total, "field 'tvPinTotal'", TextView.class);
    target.tvPinNum = Utils.findRequiredViewAsType(source, R.id.tv_pin_num, "field 'tvPinNum'", TextView.class);
    target.tvShowMore = Utils.findRequiredViewAsType(source, R.id.tv_show_more, "field 'tvShowMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailGoodsAdapter.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind() throws at the check instead of touching a
    // holder that was already released.
    this.target = null;

    target.tvPricePin = null;
    target.tvTitle = null;
    target.tvPinTotal = null;
    target.tvPinNum = null;
    target.tvShowMore = null;
  }
}
