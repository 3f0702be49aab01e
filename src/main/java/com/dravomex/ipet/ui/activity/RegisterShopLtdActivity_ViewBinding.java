/*
 * Connects a RegisterShopLtdActivity to its layout. The constructor looks up each view by id and
 * stores it in the activity's fields. Clicks on the shop type row, the Next button and the
 * category row all go to the activity's onViewClicked. The three clickable views are also kept
 * here so unbind can detach their listeners. unbind clears the activity's fields and those
 * listeners, and a second call throws IllegalStateException because target is already null.
 */
package com.dravomex.ipet.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravomex.ipet.R;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;

public class RegisterShopLtdActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and set to null by unbind, so null means the bindings were already
     * cleared; unbind checks this first.
     */
    private RegisterShopLtdActivity target;

    /**
     * Kept only so unbind can remove the click listener from this view; the same holds for the two
     * fields below.
     */
    private View shopTypeLlView;

    private View btnNextView;

    private View shopLeimuLlView;

    @UiThread
    public RegisterShopLtdActivity_ViewBinding(RegisterShopLtdActivity target) {
        // Uses the window's decor view as the root, so each id below is searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterShopLtdActivity_ViewBinding(final RegisterShopLtdActivity target,
            View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an error naming the quoted field when the id is absent
        // or the view is not of the given class, so a layout lacking any of these ids cannot be
        // bound.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_reg1, "field 'mTitle'", EasyTitleBar.class);
        target.shopNameEt = Utils.findRequiredViewAsType(source, R.id.shop_name_et, "field 'shopNameEt'", EditText.class);
        target.lianxirenEt = Utils.findRequiredViewAsType(source, R.id.lianxiren_et, "field 'lianxirenEt'", EditText.class);
        target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
        target.qqAccEt = Utils.findRequiredViewAsType(source, R.id.qq_acc_et, "field 'qqAccEt'", EditText.class);
        // The view is found once as a plain View so that it can both be cast into the field and
        // receive the listener; the description names the field and the method so the error
        // message points at both.
        view = Utils.findRequiredView(source, R.id.shop_type_ll, "field 'shopTypeLl' and method 'onViewClicked'");
        target.shopTypeLl = Utils.castView(view, R.id.shop_type_ll, "field 'shopTypeLl'", RelativeLayout.class);
        shopTypeLlView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.addrEt = Utils.findRequiredViewAsType(source, R.id.addr_et, "field 'addrEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shop_leimu_ll, "field 'shopLeimuLl' and method 'onViewClicked'");
        target.shopLeimuLl = Utils.castView(view, R.id.shop_leimu_ll, "field 'shopLeimuLl'", RelativeLayout.class);
        shopLeimuLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvLeimu = Utils.findRequiredViewAsType(source, R.id.tv_leimu, "field 'tvLeimu'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local before this.target is cleared, so the activity's fields can still be
        // reached below.
        RegisterShopLtdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.shopNameEt = null;
        target.lianxirenEt = null;
        target.phoneEt = null;
        target.qqAccEt = null;
        target.shopTypeLl = null;
        target.addrEt = null;
        target.btnNext = null;
        target.shopLeimuLl = null;
        target.tvLeimu = null;
        target.tvType = null;

        // Listener removal uses the saved views rather than the activity's fields, because those
        // fields were set to null just above.
        shopTypeLlView.setOnClickListener(null);
        shopTypeLlView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
        shopLeimuLlView.setOnClickListener(null);
        shopLeimuLlView = null;
    }
}
