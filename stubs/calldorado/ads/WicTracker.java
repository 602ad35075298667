/*
 * Stand-in for the Calldorado SDK's WIC counter (SDK internals, not served): counts shown WICs in the SDK preferences.
 */
package ads;

import android.content.Context;
import android.content.SharedPreferences;

public class WicTracker {
    public static void onWicCreated(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("calldorado_standin", Context.MODE_PRIVATE);
        prefs.edit().putInt("wic_created", prefs.getInt("wic_created", 0) + 1).apply();
    }
}
