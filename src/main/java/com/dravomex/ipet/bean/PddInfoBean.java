/*
 * One summary of left, pdd_price, title, price and image, all strings with getters only. It is a
 * separate class from PTDetailBean's nested PddInfoBean, which holds only pnum.
 */
package com.dravomex.ipet.bean;

public class PddInfoBean {
    private String left;
    private String pdd_price;
    private String title;
    private String price;
    private String image;

    public String getLeft() {
        return left;
    }

    public String getPdd_price() {
        return pdd_price;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getImage() {
        return image;
    }
}
