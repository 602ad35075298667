package com.zennolin.cleaner.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Keeps the periodic device checks running: the first use schedules NotificationAlarmService
 * (a receiver that decides by its own intervals what to check) every fifteen minutes.
 */
public class NotificationHandler {
    private static NotificationHandler instance;

    private NotificationHandler(Context context) {
        Intent intent = new Intent().setClassName(context, "com.zennolin.cleaner.notification.NotificationAlarmService");
        PendingIntent pending = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_FIFTEEN_MINUTES,
                AlarmManager.INTERVAL_FIFTEEN_MINUTES, pending);
    }

    public static synchronized NotificationHandler getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationHandler(context.getApplicationContext());
        }
        return instance;
    }
}
