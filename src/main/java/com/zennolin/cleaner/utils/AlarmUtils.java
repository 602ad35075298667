package com.zennolin.cleaner.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.zennolin.cleaner.receiver.AlarmReceiver;

/**
 * Arms and cancels the reminder alarms. Each alarm is named by the flag that AlarmReceiver finds
 * set to true in the broadcast's extras ("alarm phone boost", "alarm junk file",
 * "action_repeat_service", ...); one pending alarm is kept per name.
 */
public class AlarmUtils {

    public static void setAlarm(Context context, String name, long delay) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delay,
                createPendingIntent(context, name));
    }

    public static void cancelAlarm(Context context, String name) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(createPendingIntent(context, name));
    }

    public static PendingIntent createPendingIntent(Context context, String name) {
        // Addressed to the receiver itself, so it also arrives while ServiceManager (which
        // registers another AlarmReceiver for the action) is not running.
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction("com.app.action.alarmmanager");
        intent.putExtra(name, true);
        return PendingIntent.getBroadcast(context, name.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
