/*
 * Stand-in for the Calldorado SDK's bundled analytics framework logger (not served): it writes
 * to the Android log.
 */
package com.calldorado.c1o.sdk.framework;

import android.util.Log;

public class TUj6 {

    public static void b(int priority, String tag, String message, Exception e) {
        int level = priority >= Log.VERBOSE && priority <= Log.ASSERT ? priority : Log.DEBUG;
        Log.println(level, String.valueOf(tag), message + '\n' + Log.getStackTraceString(e));
    }
}
