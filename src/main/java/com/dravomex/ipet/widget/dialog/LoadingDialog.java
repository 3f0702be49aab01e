/*
 * Dialog that builds its own content in the constructor. A dark rounded panel holds a spinner
 * above a white loading message. The window background is made transparent so that only the panel
 * is drawn.
 */
package com.dravomex.ipet.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Modal progress dialog: a spinner over a "加载中..." message.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        // Must be called before setContentView, or the window feature cannot be requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // 20 dp in pixels; for example, a density of 2 gives 40 px.
        int pad = (int) (20 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        // The 0xCC alpha makes the black panel about 80% opaque.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        layout.setBackground(bg);
        layout.addView(new ProgressBar(context));
        TextView message = new TextView(context);
        message.setText("加载中...");
        message.setTextColor(Color.WHITE);
        // Half the panel padding becomes the gap between the spinner and the text.
        message.setPadding(0, pad / 2, 0, 0);
        layout.addView(message);
        setContentView(layout);
        if (getWindow() != null) {
            // Without this, the default dialog frame would be drawn around the rounded panel.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
