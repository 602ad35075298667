/*
 * Stand-in for the ironSource SDK's logger (com.ironsource.sdk:mediationsdk, not served here):
 * it writes to the Android log.
 */
package com.ironsource.sdk.utils;

import android.util.Log;

public class Logger {

    public static void i(String tag, String message) {
        Log.i(String.valueOf(tag), String.valueOf(message));
    }
}
