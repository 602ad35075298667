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
        this.a = prefs;
        this.d = prefs.getString("accountID", null);
        this.l = prefs.getString("apid", null);
        this.q = prefs.getString("storeId", null);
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

    public final SharedPreferences a;
    /** The account id, the app id (APID) and the store the app came from. */
    public String d;
    public String l;
    public String q;
}
