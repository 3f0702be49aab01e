/*
 * One list row of goods: id, gid, goods name, image, store id, price, pnum and ctime. All are kept
 * as strings with getters only, so price and time must be parsed by the caller before math or
 * formatting.
 */
package com.dravomex.ipet.bean;

public class PTListBean {
    private String id;
    private String gid;
    private String goods_name;
    private String goods_image;
    private String store_id;
    private String price;
    private String pnum;
    private String ctime;

    public String getId() {
        return id;
    }

    public String getGid() {
        return gid;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getPrice() {
        return price;
    }

    public String getPnum() {
        return pnum;
    }

    public String getCtime() {
        return ctime;
    }
}
