/*
 * Stand-in for the Calldorado SDK's preferences helper (not served): whether a preferences file is on the device.
 */
package com.calldorado.util.crypt;

import android.content.Context;

import java.io.File;

public class CalldoradoPreferences {
    public static boolean a(Context context, String name) {
        return new File(context.getApplicationInfo().dataDir, "shared_prefs/" + name + ".xml").exists();
    }
}
