package com.dravomex.ipet.widget.timeLine.utils;

import android.content.Context;

import com.dravomex.ipet.utils.UIUtils;

public class Utils {

    /** Status bar height in px; the same value as UIUtils.getStatusBarHeight(). */
    public static int calcStatusBarHeight(Context context) {
        return UIUtils.getStatusBarHeight();
    }
}
