/*
 * User record: id, phone, name, password, headimg, store name and image, and a double account. It
 * implements Serializable so the whole object can be passed or stored in one piece. Only headimg
 * has a setter, so the avatar can change without building a new object.
 */
package com.dravomex.ipet.bean;

import java.io.Serializable;

public class UserBean implements Serializable {
    private String id;
    private String phone;
    private String name;
    private String password;
    private String headimg;
    private String store_name;
    private String store_image;
    private double account;

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getStore_image() {
        return store_image;
    }

    public double getAccount() {
        return account;
    }
}
