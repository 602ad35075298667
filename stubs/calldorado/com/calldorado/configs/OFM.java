/*
 * Stand-in for the Calldorado SDK's client config section OFM (not served): init time, wsf,
 * dark mode, Google sync, referral.
 */
package com.calldorado.configs;

import android.content.SharedPreferences;

import ads.WBE;

public class OFM {

    public final SharedPreferences a;
    public final SharedPreferences c_3;
    /** When the SDK was initialised. */
    public long b0;
    public boolean h;
    /** Whether the first-start step still has to run. */
    public boolean D0;
    /** The Google Play install referral. */
    public String n0;

    OFM(SharedPreferences prefs) {
        a = prefs;
        c_3 = prefs;
        b0 = prefs.getLong("initTiming", 0);
        h = prefs.getBoolean("wsf", false);
        D0 = prefs.getBoolean("firstStart", false);
        n0 = prefs.getString("googlePlayReferral", "");
    }

    /** Marks the SDK initialised. */
    public void u(boolean done) {
        x7c.b("initDone", done, true, c_3);
    }

    /** The SDK server's user id, null before the first-start step. */
    public String y() {
        return c_3.getString("userId", null);
    }

    /** The Google sync mode, null when none was set. */
    public WBE o() {
        String mode = c_3.getString("googleSync", null);
        return mode == null ? null : new WBE(mode);
    }

    public void k(boolean darkMode) {
        x7c.b("darkMode", darkMode, true, c_3);
    }

    public boolean v() {
        return c_3.getBoolean("darkMode", false);
    }
}
