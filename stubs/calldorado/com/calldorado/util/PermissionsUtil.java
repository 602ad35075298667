/*
 * Stand-in for the Calldorado SDK's permission records (not served), kept in the SDK's
 * preferences.
 */
package com.calldorado.util;

import android.content.Context;

public class PermissionsUtil {

    private static android.content.SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("calldorado_standin", Context.MODE_PRIVATE);
    }

    /** Records whether the user was asked and answered. */
    public static void a(Context context, boolean asked, boolean denied) {
        prefs(context).edit().putBoolean("permissionsAsked", asked).putBoolean("permissionsDenied", denied).apply();
    }

    /** Records which conditions were accepted ("eula,privacy"). */
    public static void b(Context context, String accepted) {
        prefs(context).edit().putString("acceptedConditions", accepted).apply();
    }
}
