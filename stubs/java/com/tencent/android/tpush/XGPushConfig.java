// Stand-in for XG push's XGPushConfig: debug switch and the device token that registerPush created.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

public class XGPushConfig {
    static boolean debug;

    public static void enableDebug(Context context, boolean debug) {
        XGPushConfig.debug = debug;
    }

    public static String getToken(Context context) {
        return prefs(context).getString("token", null);
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("xg_push", Context.MODE_PRIVATE);
    }
}
