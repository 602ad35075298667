/*
 * Stand-in for the Calldorado SDK's blocking state (SDK internals, not served), kept in the SDK preferences.
 */
package ads;

import android.content.Context;
import android.content.SharedPreferences;

public class BlockMethodState {
    private final SharedPreferences prefs;

    private BlockMethodState(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("calldorado_standin", Context.MODE_PRIVATE);
    }

    public static BlockMethodState getInstance(Context context) {
        return new BlockMethodState(context);
    }

    /** Whether the hang-up method is being tried out. */
    public boolean getTestHangUp() {
        return prefs.getBoolean("testHangUp", false);
    }

    /** The last call was blocked (muted). */
    public void setCallBlocked(boolean blocked) {
        prefs.edit().putBoolean("callBlocked", blocked).apply();
    }
}
