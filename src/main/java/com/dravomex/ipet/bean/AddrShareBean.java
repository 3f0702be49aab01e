/*
 * Read-only holder of one address: id, true_name, mob_phone, area_info and address strings, in
 * fields named like snake_case JSON keys, with getters and no setters.
 */
package com.dravomex.ipet.bean;

public class AddrShareBean {
    private String address_id;
    private String true_name;
    private String mob_phone;
    private String area_info;
    private String address;

    public String getAddress_id() {
        return address_id;
    }

    public String getTrue_name() {
        return true_name;
    }

    public String getMob_phone() {
        return mob_phone;
    }

    public String getArea_info() {
        return area_info;
    }

    public String getAddress() {
        return address;
    }
}
