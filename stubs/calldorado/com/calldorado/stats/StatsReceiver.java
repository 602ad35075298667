/*
 * Stand-in for the Calldorado SDK's statistics receiver (not served). The SDK's statistics
 * server is not rebuilt: the events are logged.
 */
package com.calldorado.stats;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class StatsReceiver {

    public static void o(Context context, String event, Bundle extras) {
        Log.d("StatsReceiver", "event " + event);
    }

    public static void i(Context context, String event) {
        o(context, event, null);
    }
}
