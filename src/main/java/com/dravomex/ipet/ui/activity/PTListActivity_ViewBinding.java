/*
 * Connects PTListActivity's annotated fields to views found by id under a root view, and routes
 * clicks on the search icon and the confirm button to onViewClicked through debouncing listeners.
 * unbind reverses this by nulling the fields and detaching both listeners, and it may run only
 * once.
 */
package com.dravomex.ipet.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravomex.ipet.R;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;

public class PTListActivity_ViewBinding implements Unbinder {
  private PTListActivity target;

  private View view2131296625;

  private View view2131296359;

  @UiThread
  public PTListActivity_ViewBinding(PTListActivity target) {
    // With only the activity given, lookups start from the window's decor view, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PTListActivity_ViewBinding(final PTListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_tp_list, "field 'mTitle'", EasyTitleBar.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_pt_list, "field 'mRecycler'", RecyclerView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SwipeRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    // The clickable views are kept so that unbind can remove their listeners.
    view2131296625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view2131296359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PTListActivity target = this.target;
    // A second call throws because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRecycler = null;
    target.mSrl = null;
    target.etSearch = null;
    target.ivSearch = null;
    target.btnConfirm = null;

    // Detaching the listeners stops the views from calling back into an activity whose fields are
    // now null.
    view2131296625.setOnClickListener(null);
    view2131296625 = null;
    view2131296359.setOnClickListener(null);
    view2131296359 = null;
  }
}
