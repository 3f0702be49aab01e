/*
 * Looks up the two text views of a comment-header row by id and stores them on the holder;
 * unbind() clears both and nulls the stored holder, so a later unbind() fails.
 */
package com.dravomex.ipet.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravomex.ipet.R;

public class DetailGoodsAdapter$PLTitleViewHolder_ViewBinding implements Unbinder {
  private DetailGoodsAdapter.PLTitleViewHolder target;

  @UiThread
  public DetailGoodsAdapter$PLTitleViewHolder_ViewBinding(DetailGoodsAdapter.PLTitleViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view is not a
    // TextView, and uses the quoted field name in its message.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvMorePl = Utils.findRequiredViewAsType(source, R.id.tv_more_pl, "field 'tvMorePl'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailGoodsAdapter.PLTitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.tvMorePl = null;
  }
}
