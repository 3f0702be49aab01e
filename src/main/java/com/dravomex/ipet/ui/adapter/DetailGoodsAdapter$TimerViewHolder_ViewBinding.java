/*
 * Binds the five views of a group-buy row to the holder: avatar, name, join button, missing-count
 * text and countdown text. The holder's timer field is not a view, so it is neither set nor
 * cleared here and stays under the adapter's control.
 */
package com.dravomex.ipet.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravomex.ipet.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DetailGoodsAdapter$TimerViewHolder_ViewBinding implements Unbinder {
  private DetailGoodsAdapter.TimerViewHolder target;

  @UiThread
  public DetailGoodsAdapter$TimerViewHolder_ViewBinding(DetailGoodsAdapter.TimerViewHolder target,
      View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'ivAvatar'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.username, "field 'name'", TextView.class);
    target.btnPin = Utils.findRequiredViewAsType(source, R.id.btn_pin, "field 'btnPin'", Button.class);
    // The missing-count text is found under the id textView3, so renaming that id in the layout
    // must be matched here and in the holder's annotation.
    target.pinNum = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'pinNum'", TextView.class);
    target.tvTimerDown = Utils.findRequiredViewAsType(source, R.id.tv_timer_down, "field 'tvTimerDown'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailGoodsAdapter.TimerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.name = null;
    target.btnPin = null;
    target.pinNum = null;
    target.tvTimerDown = null;
  }
}
