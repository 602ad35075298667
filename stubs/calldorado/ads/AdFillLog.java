/*
 * Stand-in for the Calldorado SDK's fill log (SDK internals, not served): writes to the Android log.
 */
package ads;

import android.util.Log;

public class AdFillLog {
    public static void log(String message) {
        Log.i("AdFillLog", String.valueOf(message));
    }
}
