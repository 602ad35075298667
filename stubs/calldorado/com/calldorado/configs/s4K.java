/*
 * Stand-in for the Calldorado SDK's account config section s4K (not served).
 */
package com.calldorado.configs;

import android.content.SharedPreferences;

public class s4K {

    public final SharedPreferences a;
    public final SharedPreferences c_3;
    public String d;
    public String l;
    public String q;

    s4K(SharedPreferences prefs) {
        a = prefs;
        c_3 = prefs;
        d = prefs.getString("accountID", null);
        l = prefs.getString("apid", null);
        q = prefs.getString("storeId", null);
    }

    /** The app id. */
    public String h() {
        return l;
    }
}
