// Stand-in for Android-PickerView 4.x's BasePickerView (the library is not served): shows the picker as a bottom dialog.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class BasePickerView {
    protected final Context context;
    protected Dialog mDialog;

    BasePickerView(Context context) {
        this.context = context;
    }

    /**
     * This stub always uses a Dialog; Android-PickerView by default adds the picker to the
     * activity's decor view instead.
     */
    void setContent(View content) {
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        content.setBackgroundColor(Color.WHITE);
        mDialog.setContentView(content);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void show() {
        mDialog.show();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
