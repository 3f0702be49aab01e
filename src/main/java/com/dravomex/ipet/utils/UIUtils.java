/*
 * Static Android UI helpers that resolve resources, services and toasts through one application
 * Context stored by init, so init must run before any other call. The class also keeps one shared
 * Toast, a click-debounce timestamp, and a list of registered activities that RemActivity finishes
 * together.
 */
package com.dravomex.ipet.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.dravomex.ipet.widget.divider.Api20ItemDivider;
import com.dravomex.ipet.widget.divider.Api21ItemDivider;
import com.dravomex.ipet.widget.divider.Divider;

import java.util.ArrayList;
import java.util.List;

public class UIUtils{

	/**
	 * Set only by init. Every resource helper goes through getAppContext, and hideInput reads this
	 * field directly.
	 */
	public static Context mContext;
	public static Toast mToast;
	private static List<Activity> activities = new ArrayList<>();

    public static void init(Context context) {
		mContext=context;
    }

    public static Context getAppContext() {
        return mContext;
    }

    public static int getColor(int colorId) {
        return getAppContext().getResources().getColor(colorId);
    }

    public static View getView(int layoutId) {
        return View.inflate(getAppContext(), layoutId, null);
    }

    public static int dip2px(float dip) {
        float density = getAppContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for positive values: 6 dip at density
        // 2.75 is 16.5, plus 0.5 gives 17.
        return (int) (dip * density + 0.5f);
    }

    public static int px2dip(float px) {
        float density = getAppContext().getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }

    public static String[] getStringArray(int stringId) {
        return getAppContext().getResources().getStringArray(stringId);
    }

    public static String getString(int stringId) {
        return getAppContext().getResources().getString(stringId);
    }

    /**
     *  状态栏高度，找不到资源时返回 -1
     */
    public static int getStatusBarHeight() {
        int result = -1;
        // getIdentifier returns 0 when the name is absent, which leaves the -1 result in place.
        int resourceId = getAppContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getAppContext().getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

	public static void showToast(String content){
		// One Toast is created lazily and then reused, so each call only updates the text of that
		// same Toast before showing it.
		if(mToast==null){
			mToast=Toast.makeText(getAppContext(),"",Toast.LENGTH_SHORT);
		}
		mToast.setText(content);
		mToast.show();
	}

	public static void showToast(int contentId){
		if(mToast==null){
			mToast=Toast.makeText(getAppContext(),"",Toast.LENGTH_SHORT);
		}
		mToast.setText(getString(contentId));
		mToast.show();
	}

	public static void hideInput(View view){
		InputMethodManager inputMethodManager =
				(InputMethodManager)mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	@NonNull
	public static Divider getDivider(@ColorInt int color) {
        Divider divider;
        // Lollipop and later get Api21ItemDivider with both size arguments at 6dp; older versions
        // get Api20ItemDivider with 2dp.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            divider = new Api21ItemDivider(color, UIUtils.dip2px(6), UIUtils.dip2px(6));
        } else {
            divider = new Api20ItemDivider(color, UIUtils.dip2px(2), UIUtils.dip2px(2));
        }
        return divider;
    }

	private static long lastClickTime;
	private static final int MIN_CLICK_DELAY_TIME = 1000;
	// Returns true when at least MIN_CLICK_DELAY_TIME has passed since the previous call
	public static boolean isClickAllowed() {
		boolean allowed = false;
		long currentClickTime = System.currentTimeMillis();
		if ((currentClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
			allowed = true;
		}
		// The timestamp updates even on a refused call, so taps keep being refused while they come
		// less than a second apart. Calls at 0, 600 and 1200 ms after a pause allow only the
		// first.
		lastClickTime = currentClickTime;
		return allowed;
	}

	public static void AddActivity(Activity act){
		activities.add(act);
	}

	public static void RemActivity(){
        // Finishes every activity registered with AddActivity, then empties the list so the same
        // ones are not finished again.
        for (Activity act: activities) {
            act.finish();
        }
        activities.clear();
	}
}
