/*
 * Lets the user enter an amount, pick one of two payment buttons and submit. The request's result
 * is base64-decoded into a payment bean and handed to MyPayUtil. The screen closes either when the
 * pay callback reports success or when a local broadcast arrives. The pay-type field is the shared
 * state: the radio-group listener sets it, the confirm click checks it, and chongzhi sends it and
 * parses it into the integer given to doPay. init also loads a text from ShopModel.getUrl with key
 * "2" and shows it in tv_zysx.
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
import android.widget.TextView;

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
import com.dravomex.ipet.net.ShopModel;
import com.dravomex.ipet.net.UserModel;
import com.dravomex.ipet.utils.MyPayUtil;
import com.dravomex.ipet.utils.StringUtils;
import com.dravomex.ipet.widget.CashierInputFilter;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;

public class ChongzhiMyActivity extends BaActivity {

    /**
     * Also serves as the key of the boolean extra that LocalReceiver reads, and as the tag passed
     * to MyPayUtil.
     */
    private static final String TAG = "ChongzhiActivity";
    @BindView(R.id.title_chongzhi)
    EasyTitleBar mTitle;
    @BindView(R.id.et_chongzhi)
    EditText etChongzhi;
    @BindView(R.id.rg_pay)
    RadioGroup rgPay;
    @BindView(R.id.wx_btn)
    RadioButton wxBtn;
    @BindView(R.id.alipay_btn)
    RadioButton alipayBtn;
    @BindView(R.id.tv_zysx)
    TextView mTextView;

    private LocalBroadcastManager localBroadcastManager;
    private LocalReceiver localReceiver;
    private IntentFilter intentFilter;

    private IUserModel mModel;
    /**
     * Holds "1" when wx_btn is checked and "2" when alipay_btn is; it stays null until a button is
     * checked, so onViewClicked refuses to submit before a choice is made.
     */
    private String payType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chongzhi2);
        // Binding must come before init, which dereferences the bound views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mTitle.setTitle("充值");
        mTitle.getTitleView().setTextColor(getResources().getColor(R.color.white));
        mTitle.setLeftImageResource(R.drawable.back_w);
        mTitle.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeActivityR2L();
            }
        });

        localBroadcastManager = LocalBroadcastManager.getInstance(App.getInstance());
        localReceiver = new LocalReceiver();
        intentFilter = new IntentFilter("com.dravomex.ipet");
        // Listens on the application-level local broadcast manager for action "com.dravomex.ipet";
        // LocalReceiver decides when the screen closes.
        localBroadcastManager.registerReceiver(localReceiver,intentFilter);

        mModel = new UserModel();

        rgPay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == alipayBtn.getId()){
                    payType = "2";
                } else if (checkedId == wxBtn.getId()){
                    payType = "1";
                }
            }
        });

        InputFilter[] filters={new CashierInputFilter() } ;
        // setFilters replaces any existing filters on the amount field with the single
        // CashierInputFilter.
        etChongzhi.setFilters(filters);
        
        // Errors are ignored; on success the JSON is parsed as ResultStr and its data is shown
        // only when error is 0, and parse failures are only logged.
        new ShopModel().getUrl(this, "2", new OnCompleteListener<String>() {
            @Override
            public void onError(String message) {
            }

            @Override
            public void onSuccess(String result) {
                try {
                    ResultStr resultStr = new Gson().fromJson(result, ResultStr.class);
                    if (resultStr.getError() == 0) {
                        mTextView.setText(resultStr.getData());
                    }
                } catch (Exception e) {
                    Log.e(TAG , "onSuccess: " + e);
                }
            }
        });
    }

    /**
    充值
     * */
    private void chongzhi(){
        // Trimming makes whitespace-only input count as empty, so it is rejected before any
        // request.
        String czStr = etChongzhi.getText().toString().trim();
        if (StringUtils.isEmpty(czStr)){
            showToast("请输入充值数额");
            return;
        }
        // The trimmed amount string is sent as is, together with the pay type and the logged-in
        // user's id.
        mModel.chongzhi(this, czStr, payType, App.getUserBean().getId(), new OnCompleteListener<String>() {
            @Override
            public void onError(String message) {
            }

            @Override
            public void onSuccess(String result) {
                Log.e(TAG, "onSuccess: " + result);
                try {
                    ResultStr resultStr = new Gson().fromJson(result, ResultStr.class);
                    // The data field holds base64 text; decoding it gives the JSON for PayReBean.
                    byte[] bytes = EncodeUtils.base64Decode(resultStr.getData());
                    // Removes every "amp;", so an HTML-escaped "&amp;" in the decoded JSON becomes
                    // a plain "&"; for example "a=1&amp;b=2" becomes "a=1&b=2".
                    String json = new String(bytes).replace("amp;","");
                    PayReBean payReBean = new Gson().fromJson(json, PayReBean.class);
                    Log.e(TAG , "onSuccess: " + payReBean.getAli());
                    // Payment starts only when error is 0; decoding runs before this check, so a
                    // response whose data does not decode into a bean ends in the catch below.
                    if (resultStr.getError() == 0){
                        MyPayUtil payUtil = new MyPayUtil(ChongzhiMyActivity.this, payReBean, TAG);
                        // onViewClicked has already checked payType, so here it is "1" or "2" and
                        // parseInt yields 1 or 2.
                        payUtil.doPay(Integer.parseInt(payType));
                        payUtil.payStatus(new MyPayUtil.MyPayCallBack() {
                            @Override
                            public void aliCallBakc(boolean status) {
                                // Only a true status closes the screen; a false status leaves it
                                // open for another attempt.
                                if (status)
                                    removeActivityL2R();
                            }
                        });
                    }
                } catch (Exception e) {
                    Log.e(TAG , "onSuccess: " + e);
                }

            }
        });

    }



    /**
     * Closes the activity when a broadcast on the registered action carries the boolean extra
     * named by TAG set to true; a missing extra defaults to false and is ignored.
     */
    private class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Boolean result = intent.getBooleanExtra(TAG , false);
            if (result){
                removeActivityL2R();
            }
        }
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        // This check runs before the amount check, so a missing pay type is reported first.
        if (StringUtils.isEmpty(payType)){
            showToast("请选择支付方式");
            return;
        }
        chongzhi();
    }
}
