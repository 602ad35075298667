/*
 * Stand-in for the Calldorado SDK's customization helper (not served): a two-button dialog
 * and dp to pixel sizes.
 */
package com.calldorado.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.TypedValue;

import ads.OBX;

public class CustomizationUtil {

    /** Shows title and message; the positive button runs the callback. */
    public static void g(Activity activity, String title, String message, String positive, String negative, OBX callback) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, (dialog, which) -> callback.t53())
                .setNegativeButton(negative, null)
                .show();
    }

    public static int dpToPx(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int b(Context context, int dp) {
        return dpToPx(context, dp);
    }
}
