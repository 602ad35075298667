/*
 * Stand-in for the Calldorado SDK's customization helper (not served): dp to pixels.
 */
package com.calldorado.util;

import android.content.Context;

public class CustomizationUtil {
    public static int b(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
