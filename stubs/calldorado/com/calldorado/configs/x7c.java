/*
 * Stand-in for the Calldorado SDK's config writer x7c (not served): stores a config value in the SDK preferences.
 */
package com.calldorado.configs;

import android.content.SharedPreferences;

public class x7c {
    public static void b(String key, Object value, boolean commit, SharedPreferences prefs) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
