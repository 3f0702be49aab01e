/*
 * Wires the views of a MyInfoActivity to its annotated fields and sends clicks on the confirm
 * button and the avatar row to onViewClicked, which tells them apart by view id. unbind undoes
 * both steps and may be called only once per binding.
 */
package com.dravomex.ipet.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravomex.ipet.R;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;

public class MyInfoActivity_ViewBinding implements Unbinder {
  private MyInfoActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View view2131296359;

  private View view2131296814;

  @UiThread
  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    // Searches from the window's decor view, so setContentView must already have run;
    // MyInfoActivity.onCreate calls ButterKnife.bind right after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_info, "field 'mTitle'", EasyTitleBar.class);
    target.avatarCIV = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatarCIV'", ImageView.class);
    target.nickEt = Utils.findRequiredViewAsType(source, R.id.nick_name_et, "field 'nickEt'", EditText.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", TextView.class);
    view2131296359 = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    // The debouncing listener filters rapid repeated clicks before doClick forwards the view.
    view2131296359.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view2131296814 = Utils.findRequiredView(source, R.id.rl_avatar, "method 'onViewClicked'");
    view2131296814.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfoActivity target = this.target;
    // A second unbind finds target already null and throws here rather than clearing the views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.avatarCIV = null;
    target.nickEt = null;
    target.phoneNum = null;

    view2131296359.setOnClickListener(null);
    view2131296359 = null;
    view2131296814.setOnClickListener(null);
    view2131296814 = null;
  }
}
