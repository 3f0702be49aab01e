// Stand-in for the QQ Open SDK's UserInfo: without QQ there is no user, so the listener gets onError.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        listener.onError(new UiError(-6, "QQ is not installed", "no QQ user signed in"));
    }
}
