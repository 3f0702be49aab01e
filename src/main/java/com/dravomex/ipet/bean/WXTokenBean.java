/*
 * Token reply holding access_token and openid strings, read-only.
 */
package com.dravomex.ipet.bean;

public class WXTokenBean {
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
