/*
 * Stand-in for the Calldorado SDK's ad log (package ads of the SDK's copied internals), which is
 * not in the tree and not served: it writes to the Android log.
 */
package ads;

import android.util.Log;

public class AdLog {

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
