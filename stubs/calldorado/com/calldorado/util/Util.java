/*
 * Stand-in for the Calldorado SDK's util (not served): dp to pixels, and whether a condition is in the accepted list.
 */
package com.calldorado.util;

import android.content.Context;

import java.util.Arrays;

public class Util {
    public static int dpToPx(Context context, int dp) {
        return CustomizationUtil.dpToPx(context, dp);
    }

    /** Whether key is one of the comma-separated accepted conditions. */
    public static boolean isAccepted(String acceptedConditions, String key) {
        return acceptedConditions != null && Arrays.asList(acceptedConditions.split(",")).contains(key);
    }
}
