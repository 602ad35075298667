/*
 * Stand-in for the Calldorado SDK's stats sender (not served): the stats server is not rebuilt; the request is logged.
 */
package com.calldorado.analytics;

import android.content.Context;
import android.util.Log;

public class StatsCommunicationService {
    public static void dispatchStats(Context context, String from) {
        Log.i("StatsCommunication", "stats dispatch asked from " + from + ": no stats server");
    }
}
