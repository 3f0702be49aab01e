/*
 * Wraps one goods record under a data field. The nested DataBean carries goods name, url, store id
 * and goods image as strings. Neither level has setters or constructors that take values.
 */
package com.dravomex.ipet.bean;

public class GoodsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String goods_name;
        private String url;
        private String store_id;
        private String goods_image;

        public String getGoods_name() {
            return goods_name;
        }

        public String getUrl() {
            return url;
        }

        public String getStore_id() {
            return store_id;
        }

        public String getGoods_image() {
            return goods_image;
        }
    }
}
