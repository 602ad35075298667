/*
 * Stand-in for the Calldorado SDK's debug log kd3 (package ads of the SDK's copied internals),
 * not served: it writes to the Android log.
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
