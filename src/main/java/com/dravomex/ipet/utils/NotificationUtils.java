/*
 * Builds high-importance notifications for the "ipet_msg" channel and posts them through the
 * system NotificationManager. On Android 8.0 and later, the constructor registers that channel
 * before any notification is sent.
 */
package com.dravomex.ipet.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.dravomex.ipet.R;

/**
 * Posts the chat message notifications.
 */
public class NotificationUtils {

    private static final String CHANNEL_ID = "ipet_msg";
    private Context mContext;
    private NotificationManager mManager;

    public NotificationUtils(Context context) {
        mContext = context;
        mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8.0 on, a notification needs a registered channel. Each construction
            // registers the same id again.
            mManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息", NotificationManager.IMPORTANCE_HIGH));
        }
    }

    public void sendNotification(String title, String content, PendingIntent intent) {
        // Auto-cancel removes the notification when it is tapped, and DEFAULT_ALL uses the default
        // sound, vibration and lights.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(intent)
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_ALL);
        // The current time cast to int becomes the id, so each notification gets its own entry
        // instead of replacing the last one, unless two are posted in the same millisecond.
        mManager.notify((int) System.currentTimeMillis(), builder.build());
    }
}
