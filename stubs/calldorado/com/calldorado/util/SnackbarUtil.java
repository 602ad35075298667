/*
 * Stand-in for the Calldorado SDK's snackbar helper (not served).
 */
package com.calldorado.util;

import android.content.Context;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class SnackbarUtil {

    public static void d(Context context, View view, String text) {
        Snackbar.make(view, text, Snackbar.LENGTH_SHORT).show();
    }
}
