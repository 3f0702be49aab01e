/*
 * Fills ChatActivity's title, list and input fields from the layout and sends taps on the send
 * button to onViewClicked. unbind clears the fields and that listener.
 */
package com.dravomex.ipet.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravomex.ipet.R;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  private View viewBtnSend;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or the wrong view type throws, with a message naming
    // the quoted field.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_chat, "field 'mTitle'", EasyTitleBar.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_chat, "field 'mRecycler'", RecyclerView.class);
    target.etChat = Utils.findRequiredViewAsType(source, R.id.et_chat, "field 'etChat'", EditText.class);
    // The send button is not stored on the activity. It is kept here only so that unbind can
    // remove its listener.
    viewBtnSend = Utils.findRequiredView(source, R.id.btn_send, "method 'onViewClicked'");
    viewBtnSend.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRecycler = null;
    target.etChat = null;

    // The listener captures the activity, so removing it stops the button from keeping the
    // activity alive.
    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;
  }
}
