/*
 * Holds one voucher price option as four String fields: price, description, id and default points,
 * each with a getter and setter and no checks.
 */
package com.dravomex.ipet.bean;

public class CouponVPriceBean {
    /**
     * The price is kept as text, not a number, so any arithmetic on it needs parsing first.
     */
    private String voucher_price;
    private String voucher_price_describe;
    private String voucher_price_id;

    public String getVoucher_price_id() {
        return voucher_price_id;
    }

    public void setVoucher_price_id(String voucher_price_id) {
        this.voucher_price_id = voucher_price_id;
    }

    public String getVoucher_price_describe() {
        return voucher_price_describe;
    }

    public void setVoucher_price_describe(String voucher_price_describe) {
        this.voucher_price_describe = voucher_price_describe;
    }

    public String getVoucher_price() {
        return voucher_price;
    }

    public void setVoucher_price(String voucher_price) {
        this.voucher_price = voucher_price;
    }

    public String getVoucher_defaultpoints() {
        return voucher_defaultpoints;
    }

    public void setVoucher_defaultpoints(String voucher_defaultpoints) {
        this.voucher_defaultpoints = voucher_defaultpoints;
    }

    /**
     * Declared last, after its accessors; like the other fields it is null until set.
     */
    private String   voucher_defaultpoints;
}
