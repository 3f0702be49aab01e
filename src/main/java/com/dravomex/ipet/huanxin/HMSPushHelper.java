package com.dravomex.ipet.huanxin;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

/**
 * 华为推送帮助类. Huawei HMS push needs the HMS SDK on a Huawei phone; without it there is no
 * agent to start and no token to ask for, so both calls only log.
 */
public class HMSPushHelper {

    private static final String TAG = "HMSPushHelper";

    private static HMSPushHelper instance;

    public static synchronized HMSPushHelper getInstance() {
        if (instance == null) {
            instance = new HMSPushHelper();
        }
        return instance;
    }

    public void initHMSAgent(Application application) {
        Log.d(TAG, "initHMSAgent: HMS push not available");
    }

    public void getHMSToken(Activity activity) {
        Log.d(TAG, "getHMSToken: HMS push not available");
    }
}
