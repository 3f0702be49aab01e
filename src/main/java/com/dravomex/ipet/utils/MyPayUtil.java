package com.dravomex.ipet.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.alipay.sdk.app.PayTask;
import com.dravomex.ipet.base.App;
import com.dravomex.ipet.bean.PayReBean;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Map;

/**
 * Pays an order with the server's pay parameters: type 1 WeChat Pay, type 2 Alipay. The Alipay
 * answer goes to MyPayCallBack; the WeChat answer is a local broadcast on "com.dravomex.ipet"
 * carrying a boolean extra keyed by the paying screen's tag.
 */
public class MyPayUtil {

    private static final String ACTION_PAY = "com.dravomex.ipet";

    private Activity mActivity;
    private PayReBean mPayReBean;
    private String mTag;
    private MyPayCallBack mCallBack;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public interface MyPayCallBack {
        void aliCallBakc(boolean success);
    }

    public MyPayUtil(Activity activity, PayReBean payReBean, String tag) {
        mActivity = activity;
        mPayReBean = payReBean;
        mTag = tag;
    }

    public void payStatus(MyPayCallBack callBack) {
        mCallBack = callBack;
    }

    public void doPay(int type) {
        if (type == 1) {
            wxPay();
        } else if (type == 2) {
            aliPay();
        }
    }

    private void aliPay() {
        final String orderInfo = mPayReBean.getAli();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(mActivity).payV2(orderInfo, true);
                // "9000" is Alipay's paid status; anything else is unpaid.
                final boolean paid = result != null && "9000".equals(result.get("resultStatus"));
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallBack != null) {
                            mCallBack.aliCallBakc(paid);
                        }
                    }
                });
            }
        }).start();
    }

    private void wxPay() {
        PayReBean.WxBean bean = mPayReBean.getWx();
        PayReq request = new PayReq();
        request.appId = bean.getAppid();
        request.partnerId = bean.getPartnerid();
        request.prepayId = bean.getPrepayid();
        request.packageValue = bean.getPackageX();
        request.nonceStr = bean.getNoncestr();
        request.timeStamp = bean.getTimestamp();
        request.sign = bean.getSign();
        // WeChat hands extData back to WXPayEntryActivity, which broadcasts the answer under it.
        request.extData = mTag;
        // false when WeChat cannot take the request (e.g. not installed): the payment failed.
        if (!App.getIwxapi().sendReq(request)) {
            LocalBroadcastManager.getInstance(App.getInstance()).sendBroadcast(new Intent(ACTION_PAY).putExtra(mTag, false));
        }
    }
}
