/*
 * Holds one banner's img string, read-only.
 */
package com.dravomex.ipet.bean;

public class BannerBean {
    private String img;

    public String getImg() {
        return img;
    }
}
