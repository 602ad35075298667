/*
 * Stand-in for the Calldorado SDK's ad-zone helper Eur (not served): the zone name of a call type, and the
 * last location the ads were targeted with.
 */
package com.calldorado.ad;

import android.location.Location;

public class Eur {
    /** When the location was last refreshed, and that location. */
    public static long a;
    public static Location b;

    public static String h(s4K.t53 type) {
        return "aftercall_" + type.name().toLowerCase();
    }
}
