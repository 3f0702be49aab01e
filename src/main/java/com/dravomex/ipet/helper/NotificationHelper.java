/*
 * Lazily creates one shared NotificationHelper; the accessor is synchronized so concurrent first
 * calls cannot build two instances.
 */
package com.dravomex.ipet.helper;

public class NotificationHelper {

    private static NotificationHelper instance;

    public static synchronized NotificationHelper getInstance() {
        if (instance == null) {
            instance = new NotificationHelper();
        }
        return instance;
    }

    private void init() {

    }

}
