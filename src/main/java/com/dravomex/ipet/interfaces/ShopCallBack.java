/*
 * Two callbacks: one with no arguments, one passing a String id.
 */
package com.dravomex.ipet.interfaces;

public interface ShopCallBack {
    void backShopHome();

    void ad2Shop(String id);
}
