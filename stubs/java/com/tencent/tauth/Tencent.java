// Stand-in for the QQ Open SDK's Tencent entry point: QQ is not there, so every login and share ends in IUiListener.onError.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

public class Tencent {
    static final int NOT_INSTALLED = -6;
    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    static void notThere(IUiListener listener) {
        if (listener != null) listener.onError(new UiError(NOT_INSTALLED, "QQ is not installed", "no QQ client or QQ service on this device"));
    }

    public boolean isSessionValid() {
        return false;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        notThere(listener);
        return NOT_INSTALLED;
    }

    public int login(Activity activity, String scope, IUiListener listener, boolean qrcode) {
        return login(activity, scope, listener);
    }

    public void logout(Context context) {
        token.openId = null;
        token.accessToken = null;
    }

    public void setOpenId(String openId) {
        token.openId = openId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.accessToken = accessToken;
    }

    public QQToken getQQToken() {
        return token;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        notThere(listener);
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        // no QQ screen was ever started, so there is no result to hand over
        return false;
    }
}
