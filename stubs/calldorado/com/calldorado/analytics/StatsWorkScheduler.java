/*
 * Stand-in for the Calldorado SDK's stats work scheduling (not served): the stats server is not rebuilt, so no work is queued.
 */
package com.calldorado.analytics;

import android.content.Context;
import android.util.Log;

public class StatsWorkScheduler {
    public static void schedule(Context context) {
        Log.i("StatsWorkScheduler", "no stats server: nothing scheduled");
    }
}
