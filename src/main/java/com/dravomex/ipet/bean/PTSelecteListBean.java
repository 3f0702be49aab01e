/*
 * One selectable goods entry: common id, name, store id and image, read-only. Unlike PTListBean,
 * it carries no price, pnum or time.
 */
package com.dravomex.ipet.bean;

public class PTSelecteListBean {
    private String goods_commonid;
    private String goods_name;
    private String store_id;
    private String goods_image;

    public String getGoods_commonid() {
        return goods_commonid;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getGoods_image() {
        return goods_image;
    }
}
