/*
 * Holds notification ids and repeat intervals in milliseconds, built from AlarmManager's hour and
 * day constants. notificationTime turns an hour count into milliseconds, with a floor of 10 hours.
 */
package com.zennolin.cleaner.util;

import android.app.AlarmManager;

public class NotificationValue {
    public static final int NOTIFICATION_RAM = 101;
    public static final int NOTIFICATION_STICKY = 105;
    public static final int NOTIFICATION_BATTERY = 106;
    public static final int NOTIFICATION_CACHE = 107;
    public static final int NOTIFICATION_JUNK = 108;
    public static final int NOTIFICATION_STORAGE = 109;
    public static final int NOTIFICATION_TEMP = 110;
    public static final int NOTIFICATION_UPDATE = 111;
    public static final int NOTIFICATION_IMAGE_DUP = 112;
    public static final int NOTIFICATION_FULL_BATTERY = 113;

    /**
     * Intervals are multiples of INTERVAL_HOUR (3,600,000 ms) or INTERVAL_DAY. For example,
     * PERIOD_BATTERY is 20 × 3,600,000 = 72,000,000 ms.
     */
    public static final long PERIOD_RAM = AlarmManager.INTERVAL_DAY * 2;
    public static final long PERIOD_BATTERY = AlarmManager.INTERVAL_HOUR * 20;
    public static final long PERIOD_STORAGE = AlarmManager.INTERVAL_HOUR * 165;
    public static final long PERIOD_TEMP = AlarmManager.INTERVAL_HOUR * 87;
    public static final long PERIOD_JUNK = AlarmManager.INTERVAL_HOUR * 213;
    public static final long PERIOD_CACHE = AlarmManager.INTERVAL_HOUR * 113;
    public static final long PERIOD_IMAGE_DUP = AlarmManager.INTERVAL_HOUR * 237;
    /**
     * One hour, in milliseconds
     */
    public static final long DELAY_TIME = 1000 * 60 * 60;
    /**
     * Six hours: 1000 × 60 × 60 × 6 = 21,600,000 ms. This is computed in int, where it fits, and
     * then widened to long.
     */
    public static final long PERIOD = 1000 * 60 * 60 * 6;

    public static final long NOTIFICATIOM_ONEDAY = AlarmManager.INTERVAL_DAY;
    /**
     * Go by the multipliers, not the names: THREEDAY holds two days and SEVENDAY holds five days
     * of milliseconds.
     */
    public static final long NOTIFICATIOM_THREEDAY = AlarmManager.INTERVAL_DAY * 2;
    public static final long NOTIFICATIOM_SEVENDAY = AlarmManager.INTERVAL_DAY * 5;
    public static final long NOTIFICATIOM_FIFTEENDAY = AlarmManager.INTERVAL_DAY * 15;
    public static final long NOTIFICATIOM_MONTHLYDAY = AlarmManager.INTERVAL_DAY * 30;


    public static long notificationTime(int hour) {
        // Hours below 10, negatives included, are raised to 10, so notificationTime(7) returns
        // 36,000,000 ms.
        if (hour < 10) {
            hour = 10;
        }
        // The product is computed in int. The largest hour that fits is 596 (2,145,600,000 ms);
        // larger hours overflow before the result is widened to long.
        return hour * 60 * 60 * 1000;
    }
}
