/*
 * Looks up the four views of a home list row by id in the row's view, checks each one's type and
 * stores it in the matching HomeAdapter.ViewHolder field; unbind later sets the same fields back
 * to null.
 */
package com.dravomex.ipet.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravomex.ipet.R;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.ViewHolder target;

  @UiThread
  public HomeAdapter$ViewHolder_ViewBinding(HomeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another class, and the quoted
    // field name labels that error.
    target.mRiv = Utils.findRequiredViewAsType(source, R.id.item_riv, "field 'mRiv'", RoundedImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'mTitle'", TextView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TextView.class);
    target.cAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'cAvatar'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind meets the null check and throws.
    this.target = null;

    target.mRiv = null;
    target.mTitle = null;
    target.nickName = null;
    target.cAvatar = null;
  }
}
