/*
 * Stand-in for the Calldorado SDK's customization section L1y of its configs (not served), read from the SDK preferences.
 */
package com.calldorado.configs;

import android.content.SharedPreferences;

public class L1y {
    /** The custom card icons, as JSON. */
    public final String g;
    public final boolean s;

    L1y(SharedPreferences prefs) {
        g = prefs.getString("customIconJson", "");
        s = prefs.getBoolean("dataDeletionVisibility", true);
    }
}
