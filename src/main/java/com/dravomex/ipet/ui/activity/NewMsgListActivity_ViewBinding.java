/*
 * Binds NewMsgListActivity's title bar and recycler view from the decor view or a given root, and
 * nulls them in unbind. A missing or wrongly typed view under either id makes the constructor
 * throw, naming the field.
 */
package com.dravomex.ipet.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravomex.ipet.R;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;

public class NewMsgListActivity_ViewBinding implements Unbinder {
  private NewMsgListActivity target;

  @UiThread
  public NewMsgListActivity_ViewBinding(NewMsgListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMsgListActivity_ViewBinding(NewMsgListActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_new_msg, "field 'mTitle'", EasyTitleBar.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_new_msg, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMsgListActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRecycler = null;
  }
}
