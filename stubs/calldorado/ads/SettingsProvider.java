/*
 * Stand-in for the Calldorado SDK's user settings (SDK internals, not served), kept in the SDK preferences.
 */
package ads;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsProvider {
    private final SharedPreferences prefs;

    private SettingsProvider(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("calldorado_standin", Context.MODE_PRIVATE);
    }

    public static SettingsProvider getInstance(Context context) {
        return new SettingsProvider(context);
    }

    /** Whether the user lets the SDK use the location. */
    public boolean isLocationEnabled() {
        return prefs.getBoolean("locationEnabled", false);
    }
}
