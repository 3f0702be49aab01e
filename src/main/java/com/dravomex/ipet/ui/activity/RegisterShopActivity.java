/*
 * Lets the user pick one of two merchant registration types and, on the next button, continues
 * into the flow for that type. Tapping either option recolors both options' icon and label and
 * records the choice in two flags. The next button refuses to proceed until an option has been
 * tapped, then branches on the recorded type. onCreate wires views and the click handler through
 * ButterKnife before init() configures the toolbar and status bar.
 */
package com.dravomex.ipet.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.dravomex.ipet.R;
import com.dravomex.ipet.base.App;
import com.dravomex.ipet.base.BaActivity;
import com.dravomex.ipet.bean.Result;
import com.dravomex.ipet.bean.ShopRegisterBean;
import com.dravomex.ipet.net.OnCompleteListener;
import com.dravomex.ipet.net.UserModel;
import com.dravomex.ipet.net.utils.ResultUtils;
import com.dravomex.ipet.widget.MFGT;

public class RegisterShopActivity extends BaActivity {

  @BindView(R.id.toolbar_register_shop) Toolbar toolbar;
  @BindView(R.id.iv_person) ImageView ivPerson;
  @BindView(R.id.tv_person) TextView tvPerson;
  @BindView(R.id.ll_reg_person) RelativeLayout llRegPerson;
  @BindView(R.id.iv_ltd) ImageView ivLtd;
  @BindView(R.id.tv_ltd) TextView tvLtd;
  @BindView(R.id.ll_reg_ltd) RelativeLayout llRegLtd;
  @BindView(R.id.iv_select_person) ImageView ivSelectPerson;
  @BindView(R.id.iv_select_ltd) ImageView ivSelectLtd;
  @BindView(R.id.btn_next) Button btnNext;
  /**
   * True when the person option was the last one tapped; it only matters once isCheck is true.
   */
  private boolean isPerson;
  /**
   * Starts false, so the next button shows a toast and returns until the user has tapped an option
   * at least once.
   */
  private boolean isCheck=false;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_register_shop);
    ButterKnife.bind(this);
    init();
  }

  private void retryInit(){
    UserModel model=new UserModel();
    // Queries the seller state for the logged-in user's phone. A null parse result or a non-zero
    // error code ends the callback with no effect, and onError does nothing.
    model.checkseller(this, App.getUserBean().getPhone(), new OnCompleteListener<String>() {
      @Override public void onSuccess(String result) {
        Result r = ResultUtils.getResultFromJson(result, ShopRegisterBean.class);
        if(r==null)return;
        if(r.getError()==0){
          ShopRegisterBean bean= (ShopRegisterBean) r.getData();
          if(bean!=null){
              bean.getContacts_phone();
          }
        }
      }
      @Override public void onError(String msg) {

      }
    });
  }

  private void init() {
    setSupportActionBar(toolbar);
    getSupportActionBar().setTitle("商户认证");
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        removeActivityR2L();
      }
    });
    // Sets a light status bar with a white color, then pushes the toolbar down by the status bar
    // height so the status bar does not cover it.
    BarUtils.setStatusBarLightMode(this, true);
    BarUtils.setStatusBarColor(this,getResources().getColor(R.color.white));
    BarUtils.addMarginTopEqualStatusBarHeight(toolbar);
  }

  /**
   * Tapping an option highlights it and greys the other, so repeated taps only flip the flags. For
   * example, tapping person, then ltd, then next leaves isPerson false and calls gtRegister1.
   */
  @OnClick({ R.id.ll_reg_person, R.id.ll_reg_ltd, R.id.btn_next }) public void onViewClicked(
      View view) {
    switch (view.getId()) {
      case R.id.ll_reg_person:
        ivPerson.setImageResource(R.drawable.r_shop_p);
        tvPerson.setTextColor(getResources().getColor(R.color.colorPrimary));
        ivLtd.setImageResource(R.drawable.ltd_n);
        tvLtd.setTextColor(getResources().getColor(R.color.text_a2));
        isPerson=true;
        isCheck=true;
        break;
      case R.id.ll_reg_ltd:
        ivPerson.setImageResource(R.drawable.r_shop_n);
        tvPerson.setTextColor(getResources().getColor(R.color.text_a2));
        ivLtd.setImageResource(R.drawable.ltd_p);
        tvLtd.setTextColor(getResources().getColor(R.color.colorPrimary));
        isPerson=false;
        isCheck=true;

        break;
      case R.id.btn_next:
        if(!isCheck){
           showToast("请选择入驻商户类型");
           return;
        }
        if(isPerson){
          MFGT.gtShopPerson(this);
        }else{
          MFGT.gtRegister1(this);
        }
        break;
    }
  }
}
