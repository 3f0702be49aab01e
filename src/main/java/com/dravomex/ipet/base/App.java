/*
 * Sets up process-wide services when the app process starts: Bugly crash reporting, WeChat,
 * utility libraries, the X5 web core, Hyphenate chat with vendor push, QQ login and a headset-plug
 * receiver. It also keeps shared static state that other code reads and writes through static
 * accessors, such as the user, cookies, location and flags. It tracks open activities in a list:
 * BaActivity adds itself on create and removes itself on destroy. The rmActivity methods and
 * clearActivcity finish activities from that list. onCreate sets instance before anything else
 * because the Bugly and Hyphenate setup read it.
 */
package com.dravomex.ipet.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.push.EMPushConfig;
import com.dravomex.ipet.bean.StartLocatrionBean;
import com.dravomex.ipet.bean.UserBean;
import com.dravomex.ipet.huanxin.HMSPushHelper;
import com.dravomex.ipet.huanxin.receiver.HeadsetReceiver;
import com.dravomex.ipet.utils.AppPreferences;
import com.dravomex.ipet.utils.UIUtils;
import com.dravomex.ipet.widget.MFGT;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.TbsCoreSettings;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.tauth.Tencent;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class App extends Application {

    /**
     * Log tag for the X5 callbacks and disconnect messages.
     */
    private final String TAG = "myapp";
    /**
     * Created only in init() or through the setter, so it is null before onCreate runs and the
     * activity-list methods would throw if called earlier.
     */
    private List<Activity> mActivityList;
    /**
     * Raw settings map passed to QbSdk.initTbsSettings; it only ever gets the private class loader
     * entry.
     */
    private HashMap map = new HashMap();


    public List<Activity> getmActivityList() {
        return mActivityList;
    }

    public void setmActivityList(List<Activity> mActivityList) {
        this.mActivityList = mActivityList;
    }

    public static int getCheckVersion() {
        return checkVersion;
    }

    public static void setCheckVersion(int checkVersion) {
        App.checkVersion = checkVersion;
    }

    public static boolean isIsOverridePendingTransition() {
        return isOverridePendingTransition;
    }

    public static void setIsOverridePendingTransition(boolean isOverridePendingTransition) {
        App.isOverridePendingTransition = isOverridePendingTransition;
    }


    private static int checkVersion;
    private static boolean isOverridePendingTransition = false;
    private static Map<String, String> sCookieMap;

    public static Map<String, String> getsCookieMap() {
        return sCookieMap;
    }

    /**
     * Persists one entry of the map under "cookieCache" before keeping the map itself; a null map
     * throws NullPointerException before the field is assigned.
     */
    public static void setsCookieMap(Map<String, String> sCookieMap) {
        AppPreferences.putString("cookieCache", sCookieMap.get(" key"));
        App.sCookieMap = sCookieMap;
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * Assigned in onCreate, so getInstance returns null before the Application is created.
     */
    private static App instance;

    public static IWXAPI getIwxapi() {
        return iwxapi;
    }

    public static void setIwxapi(IWXAPI iwxapi) {
        App.iwxapi = iwxapi;
    }

    private static IWXAPI iwxapi;



    public static Tencent getmTencent() {
        return mTencent;
    }

    public static void setmTencent(Tencent mTencent) {
        App.mTencent = mTencent;
    }

    private static Tencent mTencent;

    public static UserBean getUserBean() {
        return sUserBean;
    }

    /**
     * The field is assigned first, then the phone is stored under "phone", which the logout in
     * clearActivitys reads back; a null bean is stored and then throws on getPhone.
     */
    public static void setUserBean(UserBean sUserBean) {
        App.sUserBean = sUserBean;
        AppPreferences.putString("phone",sUserBean.getPhone());
    }

    private static UserBean sUserBean;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first: initBugly and hxInit pass instance to their SDK builders.
        instance = this;
        //腾讯Bugly统计
        initBugly();
        init();
        hxInit();
        // Keeps a Tencent instance already assigned through setmTencent instead of replacing it.
        if (mTencent == null) {
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        }
        closeAndroidPDialog();
        // HEADSET_PLUG reaches only receivers registered at run time.
        registerReceiver(new HeadsetReceiver(), new IntentFilter(Intent.ACTION_HEADSET_PLUG));
    }

    /**
     * Called first after instance is set, because the strategy is built from instance; Bugly.init
     * then runs with the application context.
     */
    private void initBugly() {
        //设置App信息
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(instance);
        strategy.setAppVersion(AppUtils.getAppVersionName());
        strategy.setAppPackageName(AppUtils.getAppPackageName());
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
    }

    private void init() {
        // The activity list is created here, before any activity can register through addActivity.
        mActivityList = new ArrayList<Activity>();
        registWX();
        Utils.init(this);
        UIUtils.init(this);
        // The TBS settings are applied before initX5Environment starts loading the core.
        map.put(TbsCoreSettings.TBS_SETTINGS_USE_PRIVATE_CLASSLOADER, true);
        QbSdk.initTbsSettings(map);
        // Both callbacks only log; onViewInitFinished logs the SDK's boolean result as it is.
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                Log.e(TAG, "onCoreInitFinished: 加载x5");
            }

            @Override
            public void onViewInitFinished(boolean b) {
                Log.e(TAG, "onViewInitFinished: " + b);
            }
        });
    }


    /**
     * 环信初始化
     */
    private void hxInit() {
        // 设置小米推送appId和appKey
        EMPushConfig.Builder pushBuilder = new EMPushConfig.Builder(instance);
        // Enables MiPush, OPPO and Huawei push on one builder; the built config goes into options
        // before EaseUI is initialised with them.
        pushBuilder.enableMiPush("YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY")
                .enableOppoPush("YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET")
                // 开启华为推送
                .enableHWPush();
        EMOptions options = new EMOptions();
        // 拒绝所有群邀请
        options.setAcceptInvitationAlways(false);
        options.setPushConfig(pushBuilder.build()); // 设置EMPushConfig
        // EaseUI is initialised before the main-process check, which itself calls EaseUI.
        EaseUI.getInstance().init(instance, options);

        // Application.onCreate runs in every process of the app, so this check limits HMS setup to
        // the main process.
        if (EaseUI.getInstance().isMainProcess(this)) {
            // 初始化华为 HMS 推送服务,需要在主进程做初始化
            HMSPushHelper.getInstance().initHMSAgent(getInstance());
        }
    }


    private class MyConnectionListener implements EMConnectionListener {
        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected(int errorCode) {
            if (errorCode == 207) {
                // 帐号已经被移除
            } else if (errorCode == 206) {
                // 帐号在其他设备登录
                Log.e(TAG, "onDisconnected: 帐号在其他设备登录");
            }
        }
    }

    private void registWX() {
        // The third argument false turns off signature checking; the same app id is then
        // registered, and the API stays in the static iwxapi for getIwxapi.
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        iwxapi.registerApp("YOUR_WX_APP_ID");
    }

    public void addActivity(Activity activity) {
        // The contains check keeps each activity in the list at most once, even if it registers
        // twice.
        if (!mActivityList.contains(activity))
            mActivityList.add(activity);
    }

    public void rmActivityR2L(Activity activity) {
        // Only a tracked activity is removed and finished here; an untracked one is left running.
        // Finishing is handed to MFGT.finishR2L.
        if (mActivityList.contains(activity)) {
            mActivityList.remove(activity);
            MFGT.finishR2L(activity);
        }
    }

    public void rmActivityL2R(Activity activity) {
        // Same as rmActivityR2L, but finishing goes through MFGT.finishL2R.
        if (mActivityList.contains(activity)) {
            mActivityList.remove(activity);
            MFGT.finishL2R(activity);
        }


    }

    /**
     * Finishes every tracked activity. Entries stay in the list until removed through
     * rmActivityR2L, rmActivityL2R or BaActivity.onDestroy.
     */
    public void clearActivcity() {
        // finish() only schedules destruction, so the list is not changed during this loop;
        // entries leave later through BaActivity.onDestroy.
        for (Activity activity : mActivityList) {
            activity.finish();
        }
    }

    public static StartLocatrionBean getLocationDesc() {
        return mLocationDesc;
    }

    public static void setLocationDesc(StartLocatrionBean mLocationDesc) {
        App.mLocationDesc = mLocationDesc;
    }

    private static StartLocatrionBean mLocationDesc;

    /**
     * 关闭android P下弹出的由于反射导致的弹窗
     */
    private void closeAndroidPDialog() {
        try {
            // Makes the PackageParser$Package(String) constructor accessible; any failure is
            // printed and setup goes on.
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Sets mHiddenApiWarningShown to true on the current ActivityThread object; each
            // reflection step can throw, and the exception is printed so onCreate still finishes.
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
