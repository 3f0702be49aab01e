// Stand-in for HMY PopWindow (the library is not served): a bottom sheet dialog with a title and action rows; a tap runs the action and dismisses.
package com.hmy.popwindow;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PopWindow {
    public enum PopWindowStyle {PopUp}

    private final Activity mActivity;
    private final String mTitle;
    private final List<PopItemAction> mActions = new ArrayList<>();
    private Dialog mDialog;

    private PopWindow(Activity activity, String title) {
        mActivity = activity;
        mTitle = title;
    }

    public PopWindow addItemAction(PopItemAction action) {
        mActions.add(action);
        return this;
    }

    public void show() {
        mDialog = new Dialog(mActivity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (mTitle != null) root.addView(row(mTitle, Color.GRAY, null));
        for (final PopItemAction action : mActions) {
            int color = action.mStyle == PopItemAction.PopItemStyle.Cancel ? Color.RED : Color.parseColor("#1E88E5");
            root.addView(row(action.mText, color, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (action.mListener != null) action.mListener.onClick();
                }
            }));
        }
        mDialog.setContentView(root);
        Window w = mDialog.getWindow();
        w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        w.setGravity(Gravity.BOTTOM);
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null) mDialog.dismiss();
    }

    private TextView row(String text, int color, View.OnClickListener l) {
        TextView tv = new TextView(mActivity);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(16);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (14 * mActivity.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setOnClickListener(l);
        return tv;
    }

    public static class Builder {
        private final Activity mActivity;
        private String mTitle;

        public Builder(Activity activity) {
            mActivity = activity;
        }

        /**
         * The style argument is ignored, so every window here rises from the bottom; in PopWindow
         * the style picks where and how the window appears.
         */
        public Builder setStyle(PopWindowStyle style) {
            return this;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public PopWindow create() {
            return new PopWindow(mActivity, mTitle);
        }
    }
}
