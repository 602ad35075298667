/*
 * Stand-in for the Calldorado SDK's customization helper (not served): dp to pixels, and a two-button
 * dialog.
 */
package com.calldorado.util;

import ads.OBX;
import android.app.AlertDialog;
import android.app.Activity;
import android.content.Context;

public class CustomizationUtil {
    public static int b(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Shows title and message; the positive button runs the callback. */
    public static void g(Activity activity, String title, String message, String positive, String negative, OBX callback) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, (dialog, which) -> callback.t53())
                .setNegativeButton(negative, null)
                .show();
    }
}
