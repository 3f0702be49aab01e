// Stand-in for EaseUI's EaseNotifier: a system notification per new message, built from the app's info provider.
package com.hyphenate.easeui.model;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.util.HashSet;
import java.util.Set;

public class EaseNotifier {
    private static final int NOTIFY_ID = 341;
    private static final String CHANNEL_ID = "chat";
    private final Context context;
    private final NotificationManager manager;
    private EaseNotificationInfoProvider provider;
    private final Set<String> fromUsers = new HashSet<>();
    private int notifyCount;
    private long lastNotifyTime;

    public interface EaseNotificationInfoProvider {
        String getDisplayedText(EMMessage message);

        String getLatestText(EMMessage message, int fromUsersNum, int messageNum);

        String getTitle(EMMessage message);

        int getSmallIcon(EMMessage message);

        Intent getLaunchIntent(EMMessage message);
    }

    public EaseNotifier(Context context) {
        this.context = context;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26)
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Chat", NotificationManager.IMPORTANCE_DEFAULT));
    }

    public void setNotificationInfoProvider(EaseNotificationInfoProvider provider) {
        this.provider = provider;
    }

    public synchronized void notify(EMMessage message) {
        fromUsers.add(message.getFrom());
        notifyCount++;
        String title = provider == null ? null : provider.getTitle(message);
        if (title == null) title = context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
        String ticker = provider == null ? null : provider.getDisplayedText(message);
        if (ticker == null) ticker = message.getFrom() + ": " + EaseCommonUtils.getMessageDigest(message, context);
        String text = provider == null ? null : provider.getLatestText(message, fromUsers.size(), notifyCount);
        int icon = provider == null ? 0 : provider.getSmallIcon(message);
        Intent intent = provider == null ? null : provider.getLaunchIntent(message);
        if (intent == null) intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        manager.notify(NOTIFY_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon != 0 ? icon : context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(text != null ? text : ticker)
                .setTicker(ticker)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, NOTIFY_ID, intent, flags))
                .build());
    }

    /**
     * Vibrates and plays the tone without checking for silent messages or the app's sound and
     * vibration settings, both of which EaseUI's notifier checks first.
     */
    public synchronized void vibrateAndPlayTone(EMMessage message) {
        if (System.currentTimeMillis() - lastNotifyTime < 1000) return;
        lastNotifyTime = System.currentTimeMillis();
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audio.getRingerMode() == AudioManager.RINGER_MODE_SILENT) return;
        ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(new long[]{0, 180, 80, 120}, -1);
        if (audio.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) return;
        try {
            Ringtone tone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            if (tone != null) tone.play();
        } catch (RuntimeException e) {
            // a device without a playable default notification sound only vibrates
        }
    }
}
