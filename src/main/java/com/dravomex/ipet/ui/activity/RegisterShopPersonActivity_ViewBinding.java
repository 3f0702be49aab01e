/*
 * Connects a RegisterShopPersonActivity to its layout by looking up each @BindView id under the
 * given root, including the id-card and payment-account edit texts. Clicks on the type row, the
 * Next button and the category row all go to the single onViewClicked, which switches on the view
 * id. The clickable views are kept in fields so unbind can detach their listeners after it sets
 * the activity's fields to null. unbind may run once; a repeat call throws IllegalStateException.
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

public class RegisterShopPersonActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value here is how a second unbind is detected.
     */
    private RegisterShopPersonActivity target;

    /**
     * Held only for unbind, which must remove this listener; the same holds for the two views
     * below.
     */
    private View shopTypeLlView;

    private View btnNextView;

    private View shopLeimuLlView;

    @UiThread
    public RegisterShopPersonActivity_ViewBinding(RegisterShopPersonActivity target) {
        // Binds against the whole window through its decor view, so any id in the activity's
        // content can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterShopPersonActivity_ViewBinding(final RegisterShopPersonActivity target,
            View source) {
        this.target = target;

        View view;
        // Fails with an error naming the field if the id is missing or the view has another class,
        // so a layout change that drops an id shows up as soon as the activity binds.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_reg1, "field 'mTitle'", EasyTitleBar.class);
        target.shopNameEt = Utils.findRequiredViewAsType(source, R.id.shop_name_et, "field 'shopNameEt'", EditText.class);
        target.lianxirenEt = Utils.findRequiredViewAsType(source, R.id.lianxiren_et, "field 'lianxirenEt'", EditText.class);
        target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
        target.qqAccEt = Utils.findRequiredViewAsType(source, R.id.qq_acc_et, "field 'qqAccEt'", EditText.class);
        // Looked up as a plain View first so that the same instance is cast into the field and
        // given the listener.
        view = Utils.findRequiredView(source, R.id.shop_type_ll, "field 'shopTypeLl' and method 'onViewClicked'");
        target.shopTypeLl = Utils.castView(view, R.id.shop_type_ll, "field 'shopTypeLl'", RelativeLayout.class);
        shopTypeLlView = view;
        // The debouncing listener drops clicks that arrive before the main thread has finished the
        // current one, so a double tap starts one picker or one Next.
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
        // These two have no click handler, so only their fields are set, and unbind has nothing to
        // do for them beyond clearing the fields.
        target.idCardEt = Utils.findRequiredViewAsType(source, R.id.id_card_et, "field 'idCardEt'", EditText.class);
        target.alipayEt = Utils.findRequiredViewAsType(source, R.id.alipay_et, "field 'alipayEt'", EditText.class);
      }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so that the fields below can still be cleared after this.target
        // becomes null.
        RegisterShopPersonActivity target = this.target;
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
        target.idCardEt = null;
        target.alipayEt = null;

          // Uses the saved views, since the activity's matching fields were set to null just
          // above.
          shopTypeLlView.setOnClickListener(null);
          shopTypeLlView = null;
          btnNextView.setOnClickListener(null);
          btnNextView = null;
          shopLeimuLlView.setOnClickListener(null);
          shopLeimuLlView = null;
      }
}
