/*
 * Stand-in for the Calldorado SDK's waterfall config section t53 (not served), kept in the SDK preferences.
 */
package com.calldorado.configs;

import android.content.SharedPreferences;

public class t53 {
    public final SharedPreferences c_3;
    public final SharedPreferences a;
    public boolean y;
    public final int e;
    public final String h;
    public final boolean i;
    public final String j;
    public final boolean r;
    public final int A;
    public final int z;
    public final boolean C;

    t53(SharedPreferences prefs) {
        this.c_3 = prefs;
        this.o = prefs.getString("advertisingID", null);
        this.a = prefs;
        this.e = prefs.getInt("fbClickZone", 0);
        this.h = prefs.getString("loadType", "");
        this.i = prefs.getBoolean("enableCache", false);
        this.j = prefs.getString("bannerOverlay", "");
        this.r = prefs.getBoolean("interstitialInApp", false);
        this.A = prefs.getInt("waterfallSprintTimeoutDfp", 0);
        this.z = prefs.getInt("waterfallSprintTimeoutFacebook", 0);
        this.C = prefs.getBoolean("customAdReporting", false);
        this.y = prefs.getBoolean("waterfallSprintEnabled", false);
    }

    /** The block time of the call blocker. */
    public int k() {
        return c_3.getInt("blockTime", 1000);
    }

    /** Whether the waterfall sprint is on. */
    public boolean e() {
        return y;
    }

    /** Sets the debug ad visibility (1 hides the debug ads, 4 shows them). */
    public void c(int visibility) {
        x7c.b("debugAdVisibility", visibility, true, c_3);
    }

    /** The advertising id. */
    public String o;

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
