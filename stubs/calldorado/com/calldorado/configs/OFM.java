/*
 * Stand-in for the Calldorado SDK's general settings section OFM of its configs (not served), read
 * from the SDK preferences (a); the names are the SDK's server keys.
 */
package com.calldorado.configs;

import android.content.SharedPreferences;

import ads.WBE;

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
        c_3 = prefs;
        b0 = prefs.getLong("initTiming", 0);
        h = prefs.getBoolean("wsf", false);
        n0 = prefs.getString("googlePlayReferral", "");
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

    /** When the SDK was initialised. */
    public long b0;
    public final SharedPreferences c_3;
    /** The wsf flag from the manifest. */
    public boolean h;
    /** The Google Play install referral. */
    public String n0;

    /** Marks the SDK initialised. */
    public void u(boolean done) {
        x7c.b("initDone", done, true, a);
    }

    /** The SDK server's user id, null before the first-start step. */
    public String y() {
        return a.getString("userId", null);
    }

    /** The Google sync mode, null when none was set. */
    public WBE o() {
        String mode = a.getString("googleSync", null);
        return mode == null ? null : new WBE(mode);
    }

    public void k(boolean darkMode) {
        x7c.b("darkMode", darkMode, true, a);
    }

    public boolean v() {
        return a.getBoolean("darkMode", false);
    }
}
