/*
 * Single callback method that receives an int index.
 */
package com.dravomex.ipet.interfaces;

public interface ShopTabCallBack {

    void backShopHome1(int index);

}
