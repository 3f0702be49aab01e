// Stand-in for XG push's XGPushManager: registering hands the app a device token (made here, kept per install); no pushes ever arrive.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public class XGPushManager {
    public static void registerPush(Context context, final XGIOperateCallback callback) {
        String token = XGPushConfig.getToken(context);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "") + Long.toHexString(System.currentTimeMillis());
            XGPushConfig.prefs(context).edit().putString("token", token).apply();
        }
        if (XGPushConfig.debug) Log.d("XGPush", "registered, token " + token);
        final String t = token;
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(t, 0));
    }

    public static XGPushClickedResult onActivityStarted(Activity activity) {
        // only a tapped push notification gives a result, and none is ever shown here
        return null;
    }

    public static void onActivityStoped(Activity activity) {
    }
}
