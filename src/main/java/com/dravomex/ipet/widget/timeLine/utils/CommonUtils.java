/*
 * Opens and closes the soft keyboard for a given view.
 */
package com.dravomex.ipet.widget.timeLine.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dravomex.ipet.utils.UIUtils;

public class CommonUtils {

    /** Focuses the view and opens the soft keyboard for it. */
    public static void showSoftInput(Context context, View view) {
        // The view takes focus first so the keyboard has a target to type into.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard as an implicit, not a forced, show.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(Context context, View view) {
        UIUtils.hideInput(view);
    }
}
