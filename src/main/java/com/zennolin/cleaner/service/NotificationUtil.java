package com.zennolin.cleaner.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;

import com.zennolin.cleaner.CleanMasterApp;
import com.zennolin.cleaner.R;
import com.zennolin.cleaner.screen.cleanNotification.TelsaRaActivity;

/**
 * Posts the app's own notifications.
 */
public class NotificationUtil {

    private static NotificationUtil instance;

    public static synchronized NotificationUtil getInstance() {
        if (instance == null) {
            instance = new NotificationUtil();
        }
        return instance;
    }

    private NotificationCompat.Builder builder(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = context.getString(R.string.app_name);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT));
        }
        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_notifi_small_hide)
                .setAutoCancel(true);
    }

    /**
     * Tells the user how many notifications the cleaner holds, naming the app of the latest one;
     * a tap opens the cleaned-notification list.
     */
    public void showCleanedNotification(StatusBarNotification latest, int count) {
        Context context = CleanMasterApp.context;
        Intent intent = new Intent(context, TelsaRaActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 10002, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(10002, builder(context)
                .setContentTitle(context.getResources().getQuantityString(R.plurals.notifications_cleaned, count, count))
                .setContentText(latest.getPackageName())
                .setContentIntent(pendingIntent)
                .build());
    }
}
