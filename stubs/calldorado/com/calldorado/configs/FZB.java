/*
 * Stand-in for a Calldorado SDK config section (not served): the user's permission answers.
 */
package com.calldorado.configs;

import android.content.SharedPreferences;

public class FZB {

    public final SharedPreferences c_3;

    FZB(SharedPreferences prefs) {
        c_3 = prefs;
    }

    /** The overlay permission was denied. */
    public void n(boolean denied) {
        x7c.b("overlayDenied", denied, true, c_3);
    }

    /** The overlay permission was granted. */
    public void e(boolean granted) {
        x7c.b("overlayGranted", granted, true, c_3);
    }
}
