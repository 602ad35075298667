/*
 * Stand-in for a Calldorado SDK config section (not served): the SDK's start time and whether
 * the overlay prompt is still to be shown.
 */
package com.calldorado.configs;

import android.content.SharedPreferences;

public class Eur {

    public final SharedPreferences c_3;
    /** When the SDK started. */
    public long u;

    Eur(SharedPreferences prefs) {
        c_3 = prefs;
        u = prefs.getLong("sdkStart", 0);
    }

    public void g(boolean show) {
        x7c.b("showOverlayPrompt", show, true, c_3);
    }
}
