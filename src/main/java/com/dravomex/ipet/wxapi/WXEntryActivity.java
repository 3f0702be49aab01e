/*
 * Receives WeChat SDK callbacks through App.getIwxapi().handleIntent, which calls onReq or onResp,
 * and finishes itself after either one. Only a successful sign-in response produces the broadcast;
 * failed, cancelled or other responses just close the screen.
 */
package com.dravomex.ipet.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.dravomex.ipet.base.App;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat's callback screen: a granted sign-in sends its code to LoginActivity as the local broadcast
 * "com.dravomex.ipet" with extra "wxCode".
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getIwxapi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it, then handles it like the first
        // one.
        setIntent(intent);
        App.getIwxapi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Other response types and any error code other than ERR_OK send nothing.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            LocalBroadcastManager.getInstance(App.getInstance())
                    .sendBroadcast(new Intent("com.dravomex.ipet").putExtra("wxCode", ((SendAuth.Resp) resp).code));
        }
        finish();
    }
}
