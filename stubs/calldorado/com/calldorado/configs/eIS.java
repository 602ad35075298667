/*
 * Stand-in for the Calldorado SDK's ad/server config section eIS (not served), kept in the SDK preferences.
 */
package com.calldorado.configs;

import android.content.Context;
import android.content.SharedPreferences;

public class eIS {
    public final SharedPreferences c_3;
    public Long i;
    public String s;

    /** Whether the SDK logs its network traffic. */
    public boolean f() {
        return c_3.getBoolean("logNetwork", false);
    }

    eIS(SharedPreferences prefs) {
        this.c_3 = prefs;
        this.i = prefs.getLong("debugAdTimeout", 0L);
        this.s = prefs.getString("serverReply", "");
    }

    /** Turns the debug switch (f) on or off. */
    public void d(Context context, boolean on) {
        x7c.b("logNetwork", on, true, c_3);
    }
}
