/*
 * Stand-in for the Calldorado SDK's client config (not served), kept in the SDK preferences.
 */
package com.calldorado.android;

import android.content.SharedPreferences;

public class ClientConfig {
    private final SharedPreferences prefs;

    public ClientConfig(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public boolean isColorSchemeEnabled() {
        return prefs.getBoolean("colorSchemeEnabled", false);
    }
}
