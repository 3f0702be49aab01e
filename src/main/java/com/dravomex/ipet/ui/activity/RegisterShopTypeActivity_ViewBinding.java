/*
 * Binds RegisterShopTypeActivity's title bar and grid by id under the given root and sends Next
 * clicks to its onViewClicked, which takes no parameters. unbind may be called once; it clears
 * those fields and the Next listener.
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

public class RegisterShopTypeActivity_ViewBinding implements Unbinder {
    private RegisterShopTypeActivity target;

    private View btnNextView;

    @UiThread
    public RegisterShopTypeActivity_ViewBinding(RegisterShopTypeActivity target) {
        // Uses the window's decor view as the search root for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterShopTypeActivity_ViewBinding(final RegisterShopTypeActivity target,
            View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_register_type, "field 'mTitle'", EasyTitleBar.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_register_type, "field 'mRecycler'", RecyclerView.class);
        // Next is looked up only to attach the listener. The activity has no field for it, so the
        // view is held here for unbind.
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
        btnNextView = view;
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
        RegisterShopTypeActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mRecycler = null;

        // Removes the listener, which refers to the activity, from the saved view, since the
        // activity holds no field for it.
        btnNextView.setOnClickListener(null);
        btnNextView = null;
      }
}
