/*
 * Status codes: STATUS_RECYCLE marks memory reclaimed, STATUS_NORMAL normal running.
 */
package com.dravomex.ipet.base;

public class AppStatus {
    /**
     * 内存回收标识
     */
    public static final int STATUS_RECYCLE = -1;
    /**
     * 正常运行标识
     */
    public static final int STATUS_NORMAL = 1;
}
