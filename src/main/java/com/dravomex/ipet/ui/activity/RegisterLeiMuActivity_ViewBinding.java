/*
 * Connects RegisterLeiMuActivity to its layout for ButterKnife. The constructor looks up the title
 * bar, the three RecyclerViews and the next button by id and stores them in the activity's fields,
 * and unbind undoes this. The findRequired helpers fail if a view is missing or of the wrong type.
 */
package com.dravomex.ipet.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravomex.ipet.R;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;

public class RegisterLeiMuActivity_ViewBinding implements Unbinder {
  private RegisterLeiMuActivity target;

  /**
   * Kept so that unbind can detach the click listener from the next button.
   */
  private View view2131296362;

  @UiThread
  public RegisterLeiMuActivity_ViewBinding(RegisterLeiMuActivity target) {
    // Uses the window's decor view as the root to search, so the activity must have set its
    // content view first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterLeiMuActivity_ViewBinding(final RegisterLeiMuActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_register_clazz, "field 'mTitle'", EasyTitleBar.class);
    target.mRecycler0 = Utils.findRequiredViewAsType(source, R.id.Recycler_clazz_0, "field 'mRecycler0'", RecyclerView.class);
    target.mRecycler1 = Utils.findRequiredViewAsType(source, R.id.Recycler_clazz_1, "field 'mRecycler1'", RecyclerView.class);
    target.mRecycler2 = Utils.findRequiredViewAsType(source, R.id.Recycler_clazz_2, "field 'mRecycler2'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    view2131296362 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterLeiMuActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRecycler0 = null;
    target.mRecycler1 = null;
    target.mRecycler2 = null;

    view2131296362.setOnClickListener(null);
    view2131296362 = null;
  }
}
