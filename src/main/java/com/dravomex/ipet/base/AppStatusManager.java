package com.dravomex.ipet.base;

/**
 * Remembers whether the process was recycled (AppStatus.STATUS_RECYCLE) or runs normally.
 */
public class AppStatusManager {

    private static AppStatusManager sInstance = new AppStatusManager();
    private int appStatus = AppStatus.STATUS_NORMAL;

    public static AppStatusManager getInstance() {
        return sInstance;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
