/*
 * Stand-in for the Calldorado SDK's log helper kd3 (SDK internals, not served): writes to the Android log.
 */
package ads;

import android.util.Log;

public class kd3 {
    public static void t53(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void JnW(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
