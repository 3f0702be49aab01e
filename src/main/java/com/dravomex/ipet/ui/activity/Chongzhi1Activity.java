/*
 * Shows a payment screen prefilled with the amount from the "shangcheng" extra and sends that
 * amount with a pay type of "1" or "2" through IUserModel.userChongZhi. A successful reply is
 * decoded into a PayReBean and handed to MyPayUtil together with the caller's payTag. Completion
 * can arrive in two ways: through MyPayUtil's callback, or through a local broadcast whose boolean
 * extra is keyed by that same payTag. Either way the screen sets RESULT_OK and closes. The
 * receiver is registered in init and lives until onDestroy.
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
import android.widget.RelativeLayout;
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
import com.dravomex.ipet.net.UserModel;
import com.dravomex.ipet.utils.MyPayUtil;
import com.dravomex.ipet.utils.StringUtils;
import com.dravomex.ipet.widget.CashierInputFilter;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;

public class Chongzhi1Activity extends BaActivity {
    /**
     * Set true when a payment starts from wx_rl or when the MyPayUtil callback fires; sendBC sets
     * it back to false.
     */
    private boolean isThis = false;
    @BindView(R.id.title_chongzhi)
    EasyTitleBar mTitle;
    @BindView(R.id.et_chongzhi)
    EditText etChongzhi;
    @BindView(R.id.alipay_btn)
    RadioButton alipayBtn;
    @BindView(R.id.wx_rl)
    RelativeLayout wxRl;
    @BindView(R.id.alipay_rl)
    RelativeLayout alipayRl;
    @BindView(R.id.wx_money)
    TextView wxMoney;
    @BindView(R.id.alipay_money)
    TextView alipayMoney;
    @BindView(R.id.rg_pay)
    RadioGroup rgPay;
    @BindView(R.id.wx_btn)
    RadioButton wxBtn;
    private IUserModel mModel;
    /**
     * Written only by the radio group listener: "2" for alipayBtn, "1" for wxBtn. It stays null
     * until one of them is checked.
     */
    private String payType;
    private String moneyStr;
    private static final String TAG = "ChongzhiActivity";
    /**
     * Comes from the caller's "payTag" extra. It is passed to MyPayUtil and also names the boolean
     * extra that LocalReceiver reads, so both paths report under the same key.
     */
    private String payTag;
    private LocalBroadcastManager localBroadcastManager;
    private LocalReceiver localReceiver;
    private IntentFilter intentFilter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chongzhi_1);
        // Must come before init, which reads and configures the bound views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        moneyStr = getIntent().getStringExtra("shangcheng");
        payTag = getIntent().getStringExtra("payTag");
        mTitle.setTitle("支付");
        mTitle.getTitleView().setTextColor(getResources().getColor(R.color.white));
        mTitle.setLeftImageResource(R.drawable.back_w);
        mTitle.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeActivityR2L();
            }
        });
        mModel = new UserModel();
        // Only alipayBtn and wxBtn map to a type; any other checked id leaves payType as it was.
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
        // The filter is installed before setText, so the prefilled amount also passes through it.
        InputFilter[] filters = {new CashierInputFilter()};
        etChongzhi.setFilters(filters);
        etChongzhi.setText(moneyStr);
        wxMoney.setText("(￥"+moneyStr+")");
        alipayMoney.setText("(￥"+moneyStr+")");
        // The receiver is registered here and unregistered in onDestroy. The action
        // "com.dravomex.ipet" is shared with ChongzhiActivity and sendBC, so every receiver sees every
        // broadcast and each one picks out its own extra key.
        localBroadcastManager = LocalBroadcastManager.getInstance(App.getInstance());
        localReceiver = new LocalReceiver();
        intentFilter = new IntentFilter("com.dravomex.ipet");
        localBroadcastManager.registerReceiver(localReceiver,intentFilter);

    }

    /**
     * Reads the amount from the text field rather than from moneyStr, so edits the user made are
     * sent. Empty text or exactly "0.00" returns without a request.
     */
    private void chongzhi(String payType) {
        String money = etChongzhi.getText().toString().trim();
        if (StringUtils.isEmpty(money)) {
            return;
        }
        if (money.equals("0.00")) {
            return;
        }
        // The reply is a JSON string parsed into ResultStr. onError is empty, so a failed request
        // leaves the screen as it is.
        mModel.userChongZhi(this, App.getUserBean().getId(), money, payType, new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String data) {
                ResultStr resultBean = new Gson().fromJson(data, ResultStr.class);
                // A refusal may carry no payment parameters, so it stops before the decode.
                if (resultBean.getError() != 0) return;
                // the payment parameters arrive base64-encoded
                byte[] bytes = EncodeUtils.base64Decode(resultBean.getData());
                // Removes every "amp;" in the decoded text, not only after '&'. For example,
                // "a=1&amp;b=2" becomes "a=1&b=2".
                String payJson = new String(bytes).replace("amp;", "");
                PayReBean payReBean = new Gson().fromJson(payJson, PayReBean.class);
                Log.e(TAG, "onSuccess: " + payReBean.getAli());
                if (resultBean.getError() == 0) {
                    MyPayUtil myPayUtil = new MyPayUtil(Chongzhi1Activity.this, payReBean, payTag);
                    // Uses the method's payType argument ("1" or "2" from onViewClicked), not the
                    // field set by the radio group.
                    myPayUtil.doPay(Integer.parseInt(payType));
                    myPayUtil.payStatus(new MyPayUtil.MyPayCallBack() {
                        @Override
                        public void aliCallBakc(boolean success) {
                            isThis = true;
                            if (success) {
                                // The caller gets RESULT_OK with an empty Intent before this
                                // screen is removed.
                                setResult(RESULT_OK,new Intent());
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

    /**
     * wx_rl always pays with type "1" and alipay_rl with "2", whatever the radio group shows.
     */
    @OnClick({R.id.wx_rl, R.id.alipay_rl,R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wx_rl:
                chongzhi("1");
                isThis = true;
                break;
            case R.id.alipay_rl:
                chongzhi("2");
                break;
        }
    }

    /**
     * Sends the result under the "chongzhiback" key on the shared action. This activity's own
     * receiver also gets the broadcast, but it reads payTag instead, so it reacts only if payTag
     * is "chongzhiback".
     */
    private void sendBC(boolean success) {
        Intent chongzhiback = new Intent().putExtra("chongzhiback", success);
        chongzhiback.setAction("com.dravomex.ipet");
        localBroadcastManager.sendBroadcast(chongzhiback);
        isThis = false;

    }

    @Override
    protected void onDestroy() {
        // The null check covers an activity destroyed before init had registered the receiver.
        if (localBroadcastManager!=null){
            localBroadcastManager.unregisterReceiver(localReceiver);
        }
        super.onDestroy();
    }

    private class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing key defaults to false, so broadcasts aimed at other keys on the same
            // action are ignored.
            boolean success = intent.getBooleanExtra(payTag, false);
            if (success){
                Chongzhi1Activity.this.setResult(RESULT_OK,new Intent());
                removeActivityL2R();
            }
        }
    }
}
