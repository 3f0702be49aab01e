/*
 * Base activity that ties each screen to App's activity list: it adds itself in onCreate, removes
 * itself in onDestroy, and offers helpers that finish one or all tracked activities. It marks the
 * app status as recycled when state is saved, and every getResources call applies a default
 * configuration. clearActivitys also sends a logout request with the stored phone.
 */
package com.dravomex.ipet.base;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.KeyboardUtils;
import com.dravomex.ipet.net.HomeModel;
import com.dravomex.ipet.net.IHomeModel;
import com.dravomex.ipet.net.OnCompleteListener;
import com.dravomex.ipet.utils.AppPreferences;

/**
 * Base activity. Every instance is fixed to portrait and registered in App's activity list
 * until it is destroyed.
 */
public class BaActivity extends AppCompatActivity {
    /**
     * Set in onCreate; helpers and onDestroy dereference it, so they need onCreate to have run.
     */
    private App mApp;
    /**
     * Self reference used by the helpers and by the keyboard-hiding Runnables.
     */
    private BaActivity mActivity;
    private IHomeModel model;
    private final String TAG = "BaActivity";

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        /**
         * 忽略AppStatusManager调用时可能出现的异常
         */
        try {
            /**
             * 设置内存回收标识
             */
            AppStatusManager.getInstance().setAppStatus(AppStatus.STATUS_RECYCLE);
        } catch (Exception e) {

        }
        super.onSaveInstanceState(outState);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "onCreate: " + getLocalClassName());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (mApp == null) {
            mApp = App.getInstance();
        }
        mActivity = this;
        // Goes through App.addActivity, which skips duplicates.
        addActivity();
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Each call applies a fresh default Configuration, so values such as fontScale are reset
        // to their defaults (fontScale 1.0) on every access.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes only; finishing is already under way, so nothing is finished here.
        mApp.getmActivityList().remove(this);
    }

    public void addActivity() {

        mApp.addActivity(mActivity);

    }

    public void removeActivityR2L() {

        // The keyboard is hidden only when it is showing, posted to the UI thread, and the
        // activity is then removed and finished through App.
        if (KeyboardUtils.isSoftInputVisible(mActivity)) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    KeyboardUtils.hideSoftInput(mActivity);
                }
            });

        }
        mApp.rmActivityR2L(mActivity);


    }

    public void removeActivityL2R() {
        if (KeyboardUtils.isSoftInputVisible(mActivity)) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    KeyboardUtils.hideSoftInput(mActivity);
                }
            });

        }
        mApp.rmActivityL2R(mActivity);

    }

    /**
     * Finishes all tracked activities, this one included, if it is tracked.
     */
    public void clearActivity() {
        mApp.clearActivcity();
    }

    public void clearActivitys() {
        // Finishes every tracked activity, then sends a logout with the phone saved by
        // setUserBean; both callbacks are empty, so the result is ignored.
        mApp.clearActivcity();
        model = new HomeModel();
        model.logoutTokenXG(BaActivity.this, AppPreferences.getString("phone"), new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onError(String result) {

            }
        });
    }

    public void showToast(String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }


}
