package com.dravomex.ipet.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.blankj.utilcode.util.StringUtils;
import com.dravomex.ipet.base.App;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat Pay's callback screen: the pay tag that MyPayUtil put in PayReq.extData comes back in
 * PayResp.extData and keys a boolean extra (paid or not) of the local broadcast "com.dravomex.ipet".
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getIwxapi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        App.getIwxapi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof PayResp && !StringUtils.isEmpty(((PayResp) resp).extData)) {
            LocalBroadcastManager.getInstance(App.getInstance())
                    .sendBroadcast(new Intent("com.dravomex.ipet").putExtra(((PayResp) resp).extData, resp.errCode == BaseResp.ErrCode.ERR_OK));
        }
        finish();
    }
}
