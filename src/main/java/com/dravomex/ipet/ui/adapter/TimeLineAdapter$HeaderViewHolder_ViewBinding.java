/*
 * Fills the three new-message banner views of a TimeLineAdapter.HeaderViewHolder from its inflated
 * row by resource id, and unbind clears them again. Each lookup is required, so a layout lacking
 * one of these ids fails in the constructor instead of leaving a null field.
 */
package com.dravomex.ipet.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravomex.ipet.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TimeLineAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private TimeLineAdapter.HeaderViewHolder target;

  @UiThread
  public TimeLineAdapter$HeaderViewHolder_ViewBinding(TimeLineAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.avatarNewMsg = Utils.findRequiredViewAsType(source, R.id.avatar_newmsg, "field 'avatarNewMsg'", CircleImageView.class);
    target.tvNewMsg = Utils.findRequiredViewAsType(source, R.id.tv_newmsg, "field 'tvNewMsg'", TextView.class);
    target.llMsg = Utils.findRequiredViewAsType(source, R.id.ll_msg, "field 'llMsg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeLineAdapter.HeaderViewHolder target = this.target;
    // A second unbind call throws instead of doing nothing, because the first call already dropped
    // the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarNewMsg = null;
    target.tvNewMsg = null;
    target.llMsg = null;
  }
}
