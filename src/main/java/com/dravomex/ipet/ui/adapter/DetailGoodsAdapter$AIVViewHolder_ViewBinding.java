/*
 * Connects the holder's web view field to the view with id aiv_wenzhang inside the given row view,
 * and unbind() drops that reference again so the row view can be released.
 */
package com.dravomex.ipet.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravomex.ipet.R;
import com.dravomex.ipet.widget.X5WebView;

public class DetailGoodsAdapter$AIVViewHolder_ViewBinding implements Unbinder {
  private DetailGoodsAdapter.AIVViewHolder target;

  @UiThread
  public DetailGoodsAdapter$AIVViewHolder_ViewBinding(DetailGoodsAdapter.AIVViewHolder target,
      View source) {
    this.target = target;

    target.mAIV = Utils.findRequiredViewAsType(source, R.id.aiv_wenzhang, "field 'mAIV'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailGoodsAdapter.AIVViewHolder target = this.target;
    // A second unbind() finds target already null and throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAIV = null;
  }
}
