/*
 * Stand-in for the Calldorado SDK's debug trace (not served): writes to the Android log.
 */
package com.calldorado.util;

import android.content.Context;
import android.util.Log;

public class DebugTrace {
    public static void record(Context context, String tag) {
        Log.d("DebugTrace", String.valueOf(tag));
    }
}
