/*
 * Stand-in for the Calldorado SDK's account/EULA config section s4K (not served), kept in the SDK preferences.
 */
package com.calldorado.configs;

import android.content.SharedPreferences;

public class s4K {
    public final SharedPreferences c_3;
    public long v;

    public final boolean i;

    s4K(SharedPreferences prefs) {
        this.i = prefs.getBoolean("reportIssueMenu", true);
        this.c_3 = prefs;
        this.v = prefs.getLong("eulaPromptIgnoredTime", 0L);
    }

    /** The APID, null until the SDK registered. */
    public String h() {
        return c_3.getString("apid", null);
    }

    /** The client id. */
    public String e() {
        return c_3.getString("clid", null);
    }
}
