/*
 * Stand-in for a Calldorado SDK config section (not served): the advertising id.
 */
package com.calldorado.configs;

import android.content.SharedPreferences;

public class t53 {

    public final SharedPreferences c_3;
    /** The advertising id. */
    public String o;

    t53(SharedPreferences prefs) {
        c_3 = prefs;
        o = prefs.getString("advertisingID", null);
    }

    public void r(String id) {
        o = id;
        x7c.b("advertisingID", id, true, c_3);
    }

    /** Whether ad tracking is allowed. */
    public boolean o() {
        return c_3.getBoolean("advertisingON", false);
    }

    public void i(boolean on) {
        x7c.b("advertisingON", on, true, c_3);
    }
}
