/*
 * Shows the fee for opening a shop, takes a payment choice and starts the payment. onCreate binds
 * the views, builds the UserModel and wires listeners and a local broadcast receiver in init, then
 * asks the server for the fee and shows it as the amount field's hint. Checking a radio button
 * sets payType, which the confirm click needs before GoPay asks the server for an order, decodes
 * its Base64 data into a PayReBean and hands it to MyPayUtil. The screen closes when the MyPayUtil
 * callback reports success or when a local broadcast carries a true extra under the class name.
 */
package com.dravomex.ipet.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.EncodeUtils;
import com.google.gson.Gson;
import com.dravomex.ipet.R;
import com.dravomex.ipet.base.App;
import com.dravomex.ipet.base.BaActivity;
import com.dravomex.ipet.bean.PayReBean;
import com.dravomex.ipet.bean.ResultStr;
import com.dravomex.ipet.net.IUserModel;
import com.dravomex.ipet.net.OnCompleteListener;
import com.dravomex.ipet.net.UserModel;
import com.dravomex.ipet.utils.GsonUtil;
import com.dravomex.ipet.utils.MyPayUtil;
import com.dravomex.ipet.utils.StringUtils;
import com.dravomex.ipet.widget.CashierInputFilter;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;

public class CreatShopPayActivity extends BaActivity implements View.OnClickListener {
    private static final String TAG = "CreatShopPayActivity";

    @BindView(R.id.title_chongzhi)
    EasyTitleBar mTitle;
    @BindView(R.id.ed_money)
    EditText   edmoney;
    @BindView(R.id.rg_pay)
    RadioGroup rgPay;
    @BindView(R.id.wx_btn)
    RadioButton wxBtn;
    @BindView(R.id.alipay_btn)
    RadioButton alipayBtn;
    @BindView(R.id.btn_confirm)
    Button     confirm;

    /**
     * Holds "1" after wxBtn is checked and "2" after alipayBtn is checked; it stays null until one
     * of them is checked.
     */
    private String                 payType;
    private IUserModel             mModel;
    private LocalBroadcastManager  localBroadcastManager;
    private IntentFilter           intentFilter;
    private Unbinder               unbinder;
    private LocalReceiver          localReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creatshop);
        // Binding must come before init and loadShopmoney, since both use the bound views; the
        // Unbinder is kept so onDestroy can release them.
        unbinder = ButterKnife.bind(this);
        mModel = new UserModel();
        init();
        loadShopmoney();
    }

    /**
     * The fee is shown only when GsonUtil.jsonResult returns 0; a null response, any other result
     * or an onError leaves the hint unchanged.
     */
    private void loadShopmoney() {
        mModel.getShopMoney(this, new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String json) {
                if (json == null) return;
                Log.e(TAG, "开店需支付" + json);
                int error = GsonUtil.jsonResult(json);
                if (0 == error) {
                    String fee = GsonUtil.jsonDataResult(json);
                    edmoney.setHint(fee + "");
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    private void init() {
        mTitle.setTitle("申请店铺");
        mTitle.getTitleView().setTextColor(getResources().getColor(R.color.white));
        mTitle.setLeftImageResource(R.drawable.back_w);
        confirm.setOnClickListener(this);
        mTitle.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeActivityR2L();
            }
        });

        // 关于付款结果的逻辑
        localBroadcastManager = LocalBroadcastManager.getInstance(App.getInstance());
        localReceiver = new LocalReceiver();
        intentFilter = new IntentFilter("com.dravomex.ipet");
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);

        rgPay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than these two leaves payType as it was.
                if (checkedId == alipayBtn.getId()) {
                    payType = "2";
                }else if (checkedId == wxBtn.getId()) {
                    payType = "1";
                }
            }
        });
        // setFilters replaces any filters the field already had, so CashierInputFilter is its only
        // one.
        InputFilter[] filters = {new CashierInputFilter()};
        edmoney.setFilters(filters);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:

                // Stops with a toast when no button has been checked; GoPay sends only the phone
                // and payType, not the typed amount.
                if (StringUtils.isEmpty(payType)) {
                    Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
                    return;
                }
                GoPay();
                break;
        }
    }

    private void GoPay() {
        // The request is keyed by the phone of the user bean held by App, together with payType.
        mModel.getShopPay(this, App.getUserBean().getPhone(), payType, new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String json) {
                if (json == null) return;
                Log.e(TAG, "店铺申请支付: " + json);
                ResultStr resultStr = new Gson().fromJson(json, ResultStr.class);
                // A refusal may carry no data, so it stops before the decode.
                if (resultStr.getError() != 0) return;
                // The data field is Base64 text; the decoded bytes become a String in the platform
                // default charset.
                byte[] decode = EncodeUtils.base64Decode(resultStr.getData());

                String fromBase64 = new String(decode);
                // Removes every "amp;" anywhere in the text, so "a=1&amp;b=2" becomes "a=1&b=2"
                // before parsing.
                String payJson = fromBase64.replace("amp;", "");
                // The whole PayReBean goes to MyPayUtil; only its ali value is logged here.
                PayReBean payReBean = new Gson().fromJson(payJson, PayReBean.class);
                Log.e(TAG, "onSuccess: " + payReBean.getAli() );
                if (resultStr.getError() == 0) {
                    // The tag "CreatShopPayActivity" matches the extra key LocalReceiver reads.
                    MyPayUtil myPayUtil = new MyPayUtil(CreatShopPayActivity.this, payReBean,
                            "CreatShopPayActivity");
                    // parseInt yields 1 or 2 here, because onClick returns early when payType is
                    // empty.
                    myPayUtil.doPay(Integer.parseInt(payType));
                    myPayUtil.payStatus(new MyPayUtil.MyPayCallBack() {
                        @Override
                        public void aliCallBakc(boolean status) {
                            // A false status keeps the screen open so the user can try again.
                            if (status) {
                                removeActivityL2R();
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops LocalBroadcastManager from delivering to this destroyed
        // activity; it must run once, matching the single registration in init.
        localBroadcastManager.unregisterReceiver(localReceiver);
        unbinder.unbind();
    }

    /**
     * Closes the screen when a broadcast on "com.dravomex.ipet" has the extra
     * "CreatShopPayActivity" set to true; a missing extra counts as false and is ignored.
     */
    private class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean pay = intent.getBooleanExtra("CreatShopPayActivity", false);
            if (pay) {
                removeActivityL2R();
            }
        }
    }


}
