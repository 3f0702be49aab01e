// Stand-in for EaseUI's EaseUI: starts the chat client stand-in, owns the notifier and the stack of chat activities.
package com.hyphenate.easeui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.model.EaseNotifier;

import java.util.ArrayList;
import java.util.List;

public class EaseUI {
    private static EaseUI instance;
    private EaseNotifier notifier;
    private final List<Activity> activityList = new ArrayList<>();

    public static synchronized EaseUI getInstance() {
        if (instance == null) instance = new EaseUI();
        return instance;
    }

    /**
     * This always returns true, unlike EaseUI, which returns false when it is called outside the
     * app's main process.
     */
    public synchronized boolean init(Context context, EMOptions options) {
        EMClient.getInstance().init(context, options);
        notifier = new EaseNotifier(context.getApplicationContext());
        return true;
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }

    public boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo p : am.getRunningAppProcesses())
            if (p.pid == Process.myPid()) return context.getApplicationInfo().packageName.equals(p.processName);
        return false;
    }

    public void pushActivity(Activity activity) {
        if (!activityList.contains(activity)) activityList.add(0, activity);
    }

    public void popActivity(Activity activity) {
        activityList.remove(activity);
    }
}
