/*
 * Stand-in for the Calldorado SDK's stats receiver (not served): the SDK's stats server is not
 * rebuilt; each event is counted in the SDK preferences under its name.
 */
package com.calldorado.stats;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

public class StatsReceiver {
    public static final String a = "StatsReceiver";

    private static void count(Context context, String event) {
        SharedPreferences prefs = context.getSharedPreferences("calldorado_standin", Context.MODE_PRIVATE);
        prefs.edit().putInt("stat_" + event, prefs.getInt("stat_" + event, 0) + 1).apply();
    }

    public static void l(Context context, String event) {
        count(context, event);
    }

    public static void sendStatEvent(Context context, String event) {
        count(context, event);
    }

    public static void o(Context context, String event, Bundle extras) {
        count(context, event);
    }

    public static void e(Context context, String event, Bundle extras) {
        count(context, event);
    }

    public static void broadcastAdEvent(Context context, com.calldorado.ad.data_models.AdProfileModel profile,
                                        String event, String network, String adUnitId, String trackingKey) {
        count(context, event);
    }

    /** Counts a WIC shown with the overlay. */
    public static void m(Context context) {
        count(context, "wic_overlay_shown");
    }

    public static void i(Context context, String event) {
        count(context, event);
    }
}
