/*
 * Plain data holder for a store avatar, a seller name, an is_person flag and a settlement bank
 * account number. Each value is read and written through a getter and setter pair with no checks.
 */
package com.dravomex.ipet.bean;

public class BUserInfo {
    private String store_avatar;
    private String seller_name;
    private int is_person;
    private String settlement_bank_account_number;

    public String getSettlement_bank_account_number() {
        return settlement_bank_account_number;
    }

    public void setSettlement_bank_account_number(String settlement_bank_account_number) {
        this.settlement_bank_account_number = settlement_bank_account_number;
    }

    /**
     * The accessor pair is named Isperson while the field is is_person, so the property name
     * differs from the field name.
     */
    public int getIsperson() {
        return is_person;
    }

    public void setIsperson(int isperson) {
        this.is_person = isperson;
    }

    public String getStore_avatar() {
        return store_avatar;
    }

    public void setStore_avatar(String store_avatar) {
        this.store_avatar = store_avatar;
    }

    public String getSeller_name() {
        return seller_name;
    }

    public void setSeller_name(String seller_name) {
        this.seller_name = seller_name;
    }
}
