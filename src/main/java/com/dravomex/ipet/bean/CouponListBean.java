/*
 * Holds one voucher template record as plain fields with matching getters and setters. It also
 * carries one display flag, isDescOpen, that none of the voucher_t_ fields feed. Implementing
 * Serializable lets a whole instance travel as one object through Java serialization. Setters
 * store values as given, with no checks.
 */
package com.dravomex.ipet.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class's shape. Adding, removing or
 * retyping a field therefore stops earlier serialized copies from reading back.
 */
public class CouponListBean implements Serializable {
    private int voucher_t_id;
    private String voucher_t_title;
    private String voucher_t_desc;
    /**
     * The start, end and add dates are long rather than int, so values too large for an int fit;
     * the code fixes no unit for them.
     */
    private long voucher_t_start_date;
    private long voucher_t_end_date;
    /**
     * The price is an int, so it cannot hold a fractional amount, while voucher_t_limit beside it
     * is a String.
     */
    private int voucher_t_price;
    private String voucher_t_limit;
    private int voucher_t_store_id;
    private String voucher_t_storename;
    private int voucher_t_sc_id;
    private int voucher_t_creator_id;
    private int voucher_t_state;
    /**
     * Total, giveout and used are stored independently; no setter checks one against another, so
     * callers must keep them consistent themselves.
     */
    private int voucher_t_total;
    private int voucher_t_giveout;
    private int voucher_t_used;
    private long voucher_t_add_date;
    /**
     * Int fields start at 0 when never set, so a stored 0 cannot be told apart from a value that
     * never arrived.
     */
    private int voucher_t_quotaid;
    private int voucher_t_points;
    private int voucher_t_eachlimit;
    private String voucher_t_styleimg;
    private String voucher_t_customimg;
    private int voucher_t_recommend;
    private int voucher_t_gettype;
    private int voucher_t_isbuild;
    private int voucher_t_mgradelimit;

    /**
     * Accessors for isDescOpen, whose field is declared just below them. It is false for a new
     * object until setDescOpen changes it.
     */
    public boolean isDescOpen() {
        return isDescOpen;
    }

    public void setDescOpen(boolean descOpen) {
        isDescOpen = descOpen;
    }

    /**
     * Not transient, so it is written and read back along with the voucher fields when an instance
     * is serialized.
     */
    private boolean isDescOpen;

    /**
     * Each getter returns its field as stored and each setter overwrites it; String fields stay
     * null until set.
     */
    public int getVoucher_t_id() {
        return voucher_t_id;
    }

    public void setVoucher_t_id(int voucher_t_id) {
        this.voucher_t_id = voucher_t_id;
    }

    public String getVoucher_t_title() {
        return voucher_t_title;
    }

    public void setVoucher_t_title(String voucher_t_title) {
        this.voucher_t_title = voucher_t_title;
    }

    public String getVoucher_t_desc() {
        return voucher_t_desc;
    }

    public void setVoucher_t_desc(String voucher_t_desc) {
        this.voucher_t_desc = voucher_t_desc;
    }

    public long getVoucher_t_start_date() {
        return voucher_t_start_date;
    }

    public void setVoucher_t_start_date(long voucher_t_start_date) {
        this.voucher_t_start_date = voucher_t_start_date;
    }

    public long getVoucher_t_end_date() {
        return voucher_t_end_date;
    }

    public void setVoucher_t_end_date(long voucher_t_end_date) {
        this.voucher_t_end_date = voucher_t_end_date;
    }

    public int getVoucher_t_price() {
        return voucher_t_price;
    }

    public void setVoucher_t_price(int voucher_t_price) {
        this.voucher_t_price = voucher_t_price;
    }

    public String getVoucher_t_limit() {
        return voucher_t_limit;
    }

    public void setVoucher_t_limit(String voucher_t_limit) {
        this.voucher_t_limit = voucher_t_limit;
    }

    public int getVoucher_t_store_id() {
        return voucher_t_store_id;
    }

    public void setVoucher_t_store_id(int voucher_t_store_id) {
        this.voucher_t_store_id = voucher_t_store_id;
    }

    public String getVoucher_t_storename() {
        return voucher_t_storename;
    }

    public void setVoucher_t_storename(String voucher_t_storename) {
        this.voucher_t_storename = voucher_t_storename;
    }

    public int getVoucher_t_sc_id() {
        return voucher_t_sc_id;
    }

    public void setVoucher_t_sc_id(int voucher_t_sc_id) {
        this.voucher_t_sc_id = voucher_t_sc_id;
    }

    public int getVoucher_t_creator_id() {
        return voucher_t_creator_id;
    }

    public void setVoucher_t_creator_id(int voucher_t_creator_id) {
        this.voucher_t_creator_id = voucher_t_creator_id;
    }

    public int getVoucher_t_state() {
        return voucher_t_state;
    }

    public void setVoucher_t_state(int voucher_t_state) {
        this.voucher_t_state = voucher_t_state;
    }

    public int getVoucher_t_total() {
        return voucher_t_total;
    }

    public void setVoucher_t_total(int voucher_t_total) {
        this.voucher_t_total = voucher_t_total;
    }

    public int getVoucher_t_giveout() {
        return voucher_t_giveout;
    }

    public void setVoucher_t_giveout(int voucher_t_giveout) {
        this.voucher_t_giveout = voucher_t_giveout;
    }

    public int getVoucher_t_used() {
        return voucher_t_used;
    }

    public void setVoucher_t_used(int voucher_t_used) {
        this.voucher_t_used = voucher_t_used;
    }

    public long getVoucher_t_add_date() {
        return voucher_t_add_date;
    }

    public void setVoucher_t_add_date(long voucher_t_add_date) {
        this.voucher_t_add_date = voucher_t_add_date;
    }

    public int getVoucher_t_quotaid() {
        return voucher_t_quotaid;
    }

    public void setVoucher_t_quotaid(int voucher_t_quotaid) {
        this.voucher_t_quotaid = voucher_t_quotaid;
    }

    public int getVoucher_t_points() {
        return voucher_t_points;
    }

    public void setVoucher_t_points(int voucher_t_points) {
        this.voucher_t_points = voucher_t_points;
    }

    public int getVoucher_t_eachlimit() {
        return voucher_t_eachlimit;
    }

    public void setVoucher_t_eachlimit(int voucher_t_eachlimit) {
        this.voucher_t_eachlimit = voucher_t_eachlimit;
    }

    public String getVoucher_t_styleimg() {
        return voucher_t_styleimg;
    }

    public void setVoucher_t_styleimg(String voucher_t_styleimg) {
        this.voucher_t_styleimg = voucher_t_styleimg;
    }

    public String getVoucher_t_customimg() {
        return voucher_t_customimg;
    }

    public void setVoucher_t_customimg(String voucher_t_customimg) {
        this.voucher_t_customimg = voucher_t_customimg;
    }

    public int getVoucher_t_recommend() {
        return voucher_t_recommend;
    }

    public void setVoucher_t_recommend(int voucher_t_recommend) {
        this.voucher_t_recommend = voucher_t_recommend;
    }

    public int getVoucher_t_gettype() {
        return voucher_t_gettype;
    }

    public void setVoucher_t_gettype(int voucher_t_gettype) {
        this.voucher_t_gettype = voucher_t_gettype;
    }

    public int getVoucher_t_isbuild() {
        return voucher_t_isbuild;
    }

    public void setVoucher_t_isbuild(int voucher_t_isbuild) {
        this.voucher_t_isbuild = voucher_t_isbuild;
    }

    public int getVoucher_t_mgradelimit() {
        return voucher_t_mgradelimit;
    }

    public void setVoucher_t_mgradelimit(int voucher_t_mgradelimit) {
        this.voucher_t_mgradelimit = voucher_t_mgradelimit;
    }

}
