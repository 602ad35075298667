/*
 * Stand-in for the older Calldorado SDK's debug log (not served): writes to the Android log.
 */
package com.calldorado.android;

import android.util.Log;

public class DebugLog {
    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void log(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}
