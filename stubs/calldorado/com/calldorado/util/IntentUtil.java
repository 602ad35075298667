/*
 * Stand-in for the Calldorado SDK's event broadcaster (not served): the SDK's crash and analytics
 * reports are not sent; the event is logged.
 */
package com.calldorado.util;

import android.content.Context;
import android.util.Log;

public class IntentUtil {
    public enum EXTERNAL_BROADCAST_TYPE {
        crashlytics, firebase
    }

    public static void e(Context context, String event, EXTERNAL_BROADCAST_TYPE type, String value) {
        Log.i("IntentUtil", type + ": " + event + " " + value);
    }
}
