/*
 * Looks up the detail screen's views inside a root view and stores them in the activity's fields,
 * and wires three of them to the activity's single click handler. The layout must already be set,
 * because every lookup is required and fails when an id is absent or the view has the wrong type.
 * The three clickable views are also kept in this object so that unbind can later detach their
 * listeners. unbind then clears every field it set and may run only once.
 */
package com.dravomex.ipet.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dravomex.ipet.R;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;

public class PTGoodsDetailActivity_ViewBinding implements Unbinder {
  private PTGoodsDetailActivity target;

  private View view2131297030;

  private View view2131296675;

  private View view2131296676;

  @UiThread
  public PTGoodsDetailActivity_ViewBinding(PTGoodsDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PTGoodsDetailActivity_ViewBinding(final PTGoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field description if the id is missing or the
    // view is not of the given class.
    target.ctl = Utils.findRequiredViewAsType(source, R.id.ctl, "field 'ctl'", CollapsingToolbarLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_goods_etb, "field 'mTitle'", EasyTitleBar.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view_goods, "field 'mRecycler'", RecyclerView.class);
    // The view is fetched once, cast for the field and kept for unbind; its description names both
    // the field and the click method so that an error message points at both.
    view = Utils.findRequiredView(source, R.id.tv_kefu, "field 'tvKefu' and method 'onViewClicked'");
    target.tvKefu = Utils.castView(view, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
    view2131297030 = view;
    // All three clickable views forward the clicked view to the same onViewClicked, so the
    // activity must tell them apart by the view it receives; the debouncing listener filters
    // clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPriceNum = Utils.findRequiredViewAsType(source, R.id.tv_price_num, "field 'tvPriceNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_buy, "field 'llBuy' and method 'onViewClicked'");
    target.llBuy = Utils.castView(view, R.id.ll_buy, "field 'llBuy'", LinearLayout.class);
    view2131296675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPtNum = Utils.findRequiredViewAsType(source, R.id.tv_pt_num, "field 'tvPtNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_buys, "field 'llBuys' and method 'onViewClicked'");
    target.llBuys = Utils.castView(view, R.id.ll_buys, "field 'llBuys'", LinearLayout.class);
    view2131296676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.lltabs = Utils.findRequiredViewAsType(source, R.id.ll_tabs, "field 'lltabs'", LinearLayout.class);
    target.mBannerPlus = Utils.findRequiredViewAsType(source, R.id.banner_plus, "field 'mBannerPlus'", ConvenientBanner.class);
    target.cl1 = Utils.findRequiredViewAsType(source, R.id.cl1, "field 'cl1'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PTGoodsDetailActivity target = this.target;
    // A second call throws, because target is nulled before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctl = null;
    target.appbar = null;
    target.mTitle = null;
    target.mRecycler = null;
    target.tvKefu = null;
    target.tvPriceNum = null;
    target.llBuy = null;
    target.tvPtNum = null;
    target.llBuys = null;
    target.lltabs = null;
    target.mBannerPlus = null;
    target.cl1 = null;

    // Listeners are removed because each anonymous listener captures the activity; the view fields
    // are then nulled so this binding holds no views.
    view2131297030.setOnClickListener(null);
    view2131297030 = null;
    view2131296675.setOnClickListener(null);
    view2131296675 = null;
    view2131296676.setOnClickListener(null);
    view2131296676 = null;
  }
}
