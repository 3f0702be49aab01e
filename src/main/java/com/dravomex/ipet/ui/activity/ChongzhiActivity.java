/*
 * Runs a payment screen that needs both the "moneys" and "yaocode" extras. The user picks pay type
 * "1" or "2" with the radio group, and confirming calls IUserModel.beproxy with yaocode and that
 * type. The amount is only displayed and is not sent. The reply is base64-decoded into a PayReBean
 * and passed to MyPayUtil with TAG as its key. The screen closes when MyPayUtil reports success or
 * when a local broadcast carries true under TAG.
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
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.dravomex.ipet.utils.MyPayUtil;
import com.dravomex.ipet.utils.StringUtils;
import com.dravomex.ipet.widget.CashierInputFilter;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class ChongzhiActivity extends BaActivity {
    private boolean isThis = false;
    @BindView(R.id.title_chongzhi)
    EasyTitleBar mTitle;
    @BindView(R.id.et_chongzhi)
    EditText etChongzhi;
    @BindView(R.id.alipay_btn)
    RadioButton alipayBtn;
    @BindView(R.id.rg_pay)
    RadioGroup rgPay;
    @BindView(R.id.wx_btn)
    RadioButton wxBtn;
    private IUserModel mModel;
    private String payType;
    private String moneyStr;
    /**
     * Besides logging, TAG is the key given to MyPayUtil and the extra name LocalReceiver reads,
     * so changing it changes which broadcasts close this screen.
     */
    private static final String TAG = "ChongzhiActivity";
    private String yaocode;
    private LocalBroadcastManager localBroadcastManager;
    private LocalReceiver localReceiver;
    private IntentFilter intentFilter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chongzhi);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        moneyStr = getIntent().getStringExtra("moneys");
        yaocode = getIntent().getStringExtra("yaocode");
        etChongzhi.setText(moneyStr);
        // An empty or missing extra shows a toast and calls finish. finish only schedules the
        // close, so the setup below still runs on this call.
        if (StringUtils.isEmpty(moneyStr)){
            Toast.makeText(this, "数据异常", Toast.LENGTH_SHORT).show();
            finish();
        }
        if (StringUtils.isEmpty(yaocode)){
            Toast.makeText(this, "数据异常", Toast.LENGTH_SHORT).show();
            finish();
        }
        mTitle.setTitle("成为商家");
        mTitle.getTitleView().setTextColor(getResources().getColor(R.color.white));
        mTitle.setLeftImageResource(R.drawable.back_w);
        mTitle.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeActivityR2L();
            }
        });
        // Registered on the action "com.dravomex.ipet", which Chongzhi1Activity also uses;
        // released in onDestroy.
        localBroadcastManager = LocalBroadcastManager.getInstance(App.getInstance());
        localReceiver = new LocalReceiver();
        intentFilter = new IntentFilter("com.dravomex.ipet");
        localBroadcastManager.registerReceiver(localReceiver,intentFilter);
        mModel = new UserModel();
        rgPay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == alipayBtn.getId()) {
                    payType = "2";
                } else if (checkedId == wxBtn.getId()) {
                    payType = "1";
                }
            }
        });
        InputFilter[] filters = {new CashierInputFilter()};
        etChongzhi.setFilters(filters);

    }

    /**
     * Sends the field payType, which onViewClicked has already checked is set.
     */
    private void chongzhi( ){
        mModel.beproxy(this, yaocode, payType, new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String data) {
                Log.e(TAG, "onSuccess: "+data );
                ResultStr resultBean = new Gson().fromJson(data, ResultStr.class);
                // the payment parameters arrive base64-encoded
                byte[] bytes = EncodeUtils.base64Decode(resultBean.getData());
                // Strips "amp;" the same way Chongzhi1Activity does.
                String payJson = new String(bytes).replace("amp;", "");
                PayReBean payReBean = new Gson().fromJson(payJson, PayReBean.class);
                Log.e(TAG, "onSuccess: " + payReBean.getAli());
                if (resultBean.getError() == 0) {
                    MyPayUtil myPayUtil = new MyPayUtil(ChongzhiActivity.this, payReBean, TAG);
                    // payType can only be "1" or "2" here, so parseInt gets a digit.
                    myPayUtil.doPay(Integer.parseInt(payType));
                    myPayUtil.payStatus(new MyPayUtil.MyPayCallBack() {
                        @Override
                        public void aliCallBakc(boolean success) {

                            if (success){
                                // Unlike Chongzhi1Activity, no result is set before closing.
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

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        // payType is null until a radio button is checked, so no request goes out before a choice
        // is made.
        if (StringUtils.isEmpty(payType)){
            showToast("请选择支付方式");
            return;
        }
        chongzhi();
    }

    /**
     * Copies each WxBean field into a PayReq one to one and sends it through App.getIwxapi().
     */
    private void toWXPay(PayReBean.WxBean bean) {
        PayReq request = new PayReq();
        request.appId = bean.getAppid();
        request.partnerId = bean.getPartnerid();
        request.prepayId = bean.getPrepayid();
        request.packageValue = bean.getPackageX();
        request.nonceStr = bean.getNoncestr();
        request.timeStamp = bean.getTimestamp();
        request.sign = bean.getSign();
        App.getIwxapi().sendReq(request);
    }

    @Override
    protected void onDestroy() {
        // Guards against destruction before init ran.
        if (localBroadcastManager!=null){
            localBroadcastManager.unregisterReceiver(localReceiver);
        }
        super.onDestroy();
    }


    private class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a true value under TAG closes the screen, so broadcasts keyed "chongzhiback" or
            // by another payTag are ignored.
            boolean success = intent.getBooleanExtra(TAG, false);
            if (success){
                removeActivityL2R();
            }
        }
    }
}
