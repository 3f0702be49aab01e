/*
 * Fills the four view fields of a comment-row holder (avatar, name, text and time) by id from the
 * row view, and clears them again in unbind(). The constructor is marked for the UI thread and
 * expects a row view whose layout holds all four ids.
 */
package com.dravomex.ipet.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravomex.ipet.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DetailGoodsAdapter$PLViewHolder_ViewBinding implements Unbinder {
  private DetailGoodsAdapter.PLViewHolder target;

  @UiThread
  public DetailGoodsAdapter$PLViewHolder_ViewBinding(DetailGoodsAdapter.PLViewHolder target,
      View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TextView.class);
    target.tvpl = Utils.findRequiredViewAsType(source, R.id.pl_content, "field 'tvpl'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailGoodsAdapter.PLViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any later unbind() reach the check above and throw.
    this.target = null;

    target.avatar = null;
    target.nickName = null;
    target.tvpl = null;
    target.tvTime = null;
  }
}
