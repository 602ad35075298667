/*
 * Stand-in for the Calldorado SDK's config writer x7c (not served): stores one value of a
 * config section in its preferences.
 */
package com.calldorado.configs;

import android.content.SharedPreferences;

public class x7c {

    public static void b(String key, Object value, boolean now, SharedPreferences prefs) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        if (now) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
