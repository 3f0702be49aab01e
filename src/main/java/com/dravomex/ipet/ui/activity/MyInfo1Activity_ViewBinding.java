/*
 * Wires the views of a MyInfo1Activity to its fields and sends clicks on the confirm button and
 * the avatar row to its onViewClicked method; unbind later undoes all of this. The constructors
 * run on the UI thread after the content view is set, because every lookup searches the given
 * source view. Unlike MyInfoActivity_ViewBinding, it also fills tvzfb.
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

public class MyInfo1Activity_ViewBinding implements Unbinder {
  private MyInfo1Activity target;

  /**
   * Both clickable views are held in fields only so that unbind can detach their listeners.
   */
  private View view2131296359;

  private View view2131296814;

  @UiThread
  public MyInfo1Activity_ViewBinding(MyInfo1Activity target) {
    // Searches from the window's decor view, so the whole activity layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfo1Activity_ViewBinding(final MyInfo1Activity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, if the id is missing from source or
    // the view has another type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_info, "field 'mTitle'", EasyTitleBar.class);
    target.avatarCIV = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatarCIV'", ImageView.class);
    target.nickEt = Utils.findRequiredViewAsType(source, R.id.nick_name_et, "field 'nickEt'", EditText.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", TextView.class);
    target.tvzfb = Utils.findRequiredViewAsType(source, R.id.dbvfbfdx, "field 'tvzfb'", TextView.class);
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
    MyInfo1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call fail at the check above rather than touch
    // views that are already nulled.
    this.target = null;

    target.mTitle = null;
    target.avatarCIV = null;
    target.nickEt = null;
    target.phoneNum = null;
    target.tvzfb = null;

    view2131296359.setOnClickListener(null);
    view2131296359 = null;
    view2131296814.setOnClickListener(null);
    view2131296814 = null;
  }
}
