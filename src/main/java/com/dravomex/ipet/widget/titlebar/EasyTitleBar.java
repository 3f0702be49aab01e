package com.dravomex.ipet.widget.titlebar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravomex.ipet.R;

/**
 * Title bar: back icon on the left (finishes the hosting Activity unless replaced), centred title,
 * optional right icon.
 */
public class EasyTitleBar extends RelativeLayout {
    private ImageView mLeftImage;
    private TextView mTitleView;
    private ImageView mRightImage1;

    public EasyTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp of padding inside a 48 dp icon leaves 24 dp for the image.
        int pad = dp(12);
        mLeftImage = new ImageView(context);
        mLeftImage.setContentDescription("back");
        mLeftImage.setPadding(pad, pad, pad, pad);
        mLeftImage.setImageResource(R.drawable.back_b);
        LayoutParams lp = new LayoutParams(dp(48), dp(48));
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(CENTER_VERTICAL);
        addView(mLeftImage, lp);
        mLeftImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's context may be a wrapper such as a themed context, so it is unwrapped
                // to reach the Activity; if none is found, the tap does nothing.
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.finish();
                }
            }
        });

        mTitleView = new TextView(context);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitleView.setTextColor(Color.BLACK);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setSingleLine(true);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred on the whole bar rather than on the space between the icons, so the title's
        // position does not change when the right icon shows.
        lp.addRule(CENTER_IN_PARENT);
        addView(mTitleView, lp);

        mRightImage1 = new ImageView(context);
        mRightImage1.setContentDescription("right");
        mRightImage1.setPadding(pad, pad, pad, pad);
        mRightImage1.setImageResource(R.drawable.add_wenzhang);
        mRightImage1.setVisibility(GONE);
        lp = new LayoutParams(dp(48), dp(48));
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.addRule(CENTER_VERTICAL);
        addView(mRightImage1, lp);

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EasyTitleBar);
            // A missing attribute yields null, which leaves the title empty.
            mTitleView.setText(ta.getString(R.styleable.EasyTitleBar_Easy_title));
            // The TypedArray must be recycled once read.
            ta.recycle();
        }
        // Applies a 48 dp minimum only when the layout gave none, for example through
        // android:minHeight.
        if (getMinimumHeight() == 0) {
            setMinimumHeight(dp(48));
        }
    }

    private int dp(float v) {
        // Rounds to the nearest pixel: 10 dp at density 1.75 is 17.5, plus 0.5 gives 18.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static Activity findActivity(Context context) {
        // Stops at the first Activity; a context that is not a ContextWrapper ends the walk with
        // null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public void setLeftImageResource(int resId) {
        mLeftImage.setImageResource(resId);
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        // A view keeps one click listener, so this replaces the default finish action.
        mLeftImage.setOnClickListener(listener);
    }

    public void setRightImage1Resource(int resId) {
        mRightImage1.setImageResource(resId);
        // Setting an image also makes the icon visible.
        mRightImage1.setVisibility(VISIBLE);
    }

    public void setRightLayout1ClickListener(OnClickListener listener) {
        mRightImage1.setOnClickListener(listener);
    }

    /** Shows or hides the right icon. */
    public void setRightv(boolean visible) {
        mRightImage1.setVisibility(visible ? VISIBLE : GONE);
    }
}
