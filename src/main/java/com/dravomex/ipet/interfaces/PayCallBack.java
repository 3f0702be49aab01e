/*
 * Single callback reporting a type string and a success flag.
 */
package com.dravomex.ipet.interfaces;

public interface PayCallBack {
    void wxpay(String type, boolean isPaySuccess);
}
