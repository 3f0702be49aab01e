/*
 * Registers the device with Tencent XG push and sends the resulting token to the server through
 * HomeModel. Callers get the single shared instance and then call init with a Context. init builds
 * the model, turns on XG debug output and starts registration, whose success callback uploads the
 * token with the phone number stored in AppPreferences.
 */
package com.dravomex.ipet.helper;

import android.content.Context;
import android.util.Log;

import com.dravomex.ipet.net.HomeModel;
import com.dravomex.ipet.net.IHomeModel;
import com.dravomex.ipet.net.OnCompleteListener;
import com.dravomex.ipet.utils.AppPreferences;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

/**
 * 信鸽帮助类
 */

public class XGHelper {

    private static XGHelper instance;
    private IHomeModel mModel;

    public static synchronized XGHelper getInstance() {
        if (instance == null) {
            instance = new XGHelper();
        }
        return instance;
    }

    public void init(final Context context) {
        mModel = new HomeModel();
        XGPushConfig.enableDebug(context, true);
        // Registration completes asynchronously, so the model is assigned before this call to be
        // ready when the success callback runs later.
        XGPushManager.registerPush(context, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {

                Log.e("xg", "token registered");
                if (mModel != null) {
                    // The registered token arrives as the callback's data object and is sent as a
                    // string alongside the saved phone value.
                    mModel.upTokenXG(context,
                            data.toString(),
                            "0",
                            AppPreferences.getString("phone"),
                            new OnCompleteListener<String>() {
                                @Override
                                public void onSuccess(String json) {

                                }

                                @Override
                                public void onError(String msg) {

                                }
                            });
                }


            }

            @Override
            public void onFail(Object data, int errCode, String msg) {

                Log.e("xg", "onFail: " + data.toString() + "info：" + msg);
            }
        });

        // The returned token is not kept here; it reaches the server only through the registration
        // callback above.
        XGPushConfig.getToken(context);

    }


}
