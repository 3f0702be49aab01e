package com.dravomex.ipet.qqapi;

import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Base QQ SDK callback: logs errors and cancels; screens override what they need.
 */
public class BaseUIListener implements IUiListener {

    private static final String TAG = "BaseUIListener";

    @Override
    public void onComplete(Object response) {
        Log.e(TAG, "onComplete: " + response);
    }

    @Override
    public void onError(UiError e) {
        Log.e(TAG, "onError: " + e.errorCode + " " + e.errorMessage);
    }

    @Override
    public void onCancel() {
        Log.e(TAG, "onCancel");
    }
}
