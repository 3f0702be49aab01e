/*
 * Finds the six views of a message row by id in the row's view and stores them in the
 * MsgAdapter.ViewHolder fields; unbind sets them all back to null.
 */
package com.dravomex.ipet.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravomex.ipet.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MsgAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MsgAdapter.ViewHolder target;

  @UiThread
  public MsgAdapter$ViewHolder_ViewBinding(MsgAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each typed lookup throws when the id is absent or the view has another class, naming the
    // quoted field in the message.
    target.avatarCivItem1img = Utils.findRequiredViewAsType(source, R.id.avatar_civ_item_1img, "field 'avatarCivItem1img'", CircleImageView.class);
    target.titleTvItem1img = Utils.findRequiredViewAsType(source, R.id.title_tv_item_1img, "field 'titleTvItem1img'", TextView.class);
    target.timeTvItem1img = Utils.findRequiredViewAsType(source, R.id.time_tv_item_1img, "field 'timeTvItem1img'", TextView.class);
    target.title1TvItem1img = Utils.findRequiredViewAsType(source, R.id.title1_tv_item_1img, "field 'title1TvItem1img'", TextView.class);
    target.conIvItem1img = Utils.findRequiredViewAsType(source, R.id.con_iv_item_1img, "field 'conIvItem1img'", ImageView.class);
    // The divider is kept as a plain View, so this lookup checks only that the id exists.
    target.viewLines = Utils.findRequiredView(source, R.id.view_lines, "field 'viewLines'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, because the first call cleared it
    // before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarCivItem1img = null;
    target.titleTvItem1img = null;
    target.timeTvItem1img = null;
    target.title1TvItem1img = null;
    target.conIvItem1img = null;
    target.viewLines = null;
  }
}
