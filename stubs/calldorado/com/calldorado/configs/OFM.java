/*
 * Stand-in for the Calldorado SDK's general settings section OFM of its configs (not served), read
 * from the SDK preferences (a); the names are the SDK's server keys.
 */
package com.calldorado.configs;

import android.content.SharedPreferences;

public class OFM {
    public final SharedPreferences a;
    public final int U;
    public final String C;
    public final boolean D;
    public final boolean E;
    public final Boolean O;
    public final int M;
    public final int N;
    public final Integer I;
    public final int J;
    public final long k;
    public final int j;
    public final int X = 10;
    public final boolean s0;
    public final boolean C0;
    public final boolean D0;
    public final boolean d0;

    OFM(SharedPreferences prefs) {
        a = prefs;
        U = prefs.getInt("calltime", 0);
        C = prefs.getString("logLevel", "");
        D = prefs.getBoolean("logAsync", true);
        E = prefs.getBoolean("commAsync", true);
        O = prefs.contains("addt") ? prefs.getBoolean("addt", false) : null;
        M = prefs.getInt("ctxTimeout", 11000);
        N = prefs.getInt("completedCallTime", 34000);
        I = prefs.getInt("cstid", 0);
        J = prefs.getInt("sclid", 0);
        k = prefs.getLong("clientTimeout", 0L);
        j = prefs.getInt("commRetryCount", 0);
        s0 = prefs.getBoolean("ltvEnabled", false);
        C0 = prefs.getBoolean("showSeeCallInfo", false);
        D0 = prefs.getBoolean("serverInstallProtection", false);
        d0 = prefs.getBoolean("forceDefaultIcons", false);
    }

    /** The stats server name. */
    public String s() {
        return a.getString("statsDns", null);
    }

    /** Whether stats are sent. */
    public boolean C() {
        return a.getBoolean("statsEnabled", true);
    }

    /** The search throttle. */
    public int M() {
        return a.getInt("searchThrottle", 0);
    }

    public boolean L() {
        return a.getBoolean("tenjin", false);
    }

    public String m() {
        return a.getString("tjConditions", "");
    }
}
