/*
 * Lazily creates one shared HXHelper, with the accessor synchronized so concurrent first calls
 * cannot create two.
 */
package com.dravomex.ipet.helper;

/**
 * 环信帮助类
 */

public class HXHelper {

    private final String TAG = "HXHelper";

    private static HXHelper instance;

    public static synchronized HXHelper getInstance() {
        if (instance == null) {
            instance = new HXHelper();
        }
        return instance;
    }

}
