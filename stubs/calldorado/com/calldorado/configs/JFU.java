/*
 * Stand-in for the Calldorado SDK's config section JFU (not served), kept in the SDK preferences:
 * call blocking (hidden numbers i, international numbers j, how to block h) and the WIC pager's
 * pages (w).
 */
package com.calldorado.configs;

import android.content.SharedPreferences;

public class JFU {

    public final SharedPreferences c_3;
    public boolean i;
    public boolean j;
    /** "HangUp" or "Mute". */
    public String h;
    public final String w;
    /** Blocking switched off; block all but the whitelist; all but contacts and whitelist; use the whitelist. */
    public final boolean s;
    public final boolean A;
    public final boolean B;
    public final boolean y;

    JFU(SharedPreferences prefs) {
        c_3 = prefs;
        i = prefs.getBoolean("willBlockHidden", false);
        j = prefs.getBoolean("willBlockInternationals", false);
        h = prefs.getString("howToBlock", "HangUp");
        s = prefs.getBoolean("blockingOff", false);
        A = prefs.getBoolean("blockAllButWhitelist", false);
        B = prefs.getBoolean("blockAllButContactsAndWhitelist", false);
        y = prefs.getBoolean("whitelistBlocking", false);
        w = prefs.getString("wicPagerItems", "calendarlauncher,sms,native,reminder,mutemic,muteringtone");
    }
}
