/*
 * User info holding openid, nickname and headimgurl strings, read-only, with fields named like the
 * JSON keys they map.
 */
package com.dravomex.ipet.bean;

public class WXInfoBean {
    private String openid;
    private String nickname;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
