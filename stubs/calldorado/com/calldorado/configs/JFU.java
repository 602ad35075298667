/*
 * Stand-in for the Calldorado SDK's call-blocking config section JFU (not served).
 */
package com.calldorado.configs;

import android.content.SharedPreferences;

public class JFU {

    public final SharedPreferences c_3;
    public boolean i;
    public boolean j;
    /** "HangUp" or "Mute". */
    public String h;

    JFU(SharedPreferences prefs) {
        c_3 = prefs;
        i = prefs.getBoolean("willBlockHidden", false);
        j = prefs.getBoolean("willBlockInternationals", false);
        h = prefs.getString("howToBlock", "HangUp");
    }
}
