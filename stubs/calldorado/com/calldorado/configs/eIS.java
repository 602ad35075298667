/*
 * Stand-in for the Calldorado SDK's config section eIS (not served): the debug switch.
 */
package com.calldorado.configs;

import android.content.Context;
import android.content.SharedPreferences;

public class eIS {

    public final SharedPreferences c_3;

    eIS(SharedPreferences prefs) {
        c_3 = prefs;
    }

    /** Whether the debug screen is unlocked. */
    public boolean f() {
        return c_3.getBoolean("debugMode", false);
    }

    public void d(Context context, boolean on) {
        x7c.b("debugMode", on, true, c_3);
    }
}
