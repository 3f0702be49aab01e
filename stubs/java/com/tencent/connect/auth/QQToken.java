// Stand-in for the QQ Open SDK's QQToken (app id, open id and access token of a QQ session).
package com.tencent.connect.auth;

public class QQToken {
    public final String appId;
    public String openId, accessToken;

    public QQToken(String appId) {
        this.appId = appId;
    }
}
