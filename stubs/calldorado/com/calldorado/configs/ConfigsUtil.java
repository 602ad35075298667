/*
 * Stand-in for the Calldorado SDK's config writer under its newer name ConfigsUtil (not served):
 * stores a config value in the SDK preferences, as x7c.b does.
 */
package com.calldorado.configs;

import android.content.SharedPreferences;

public class ConfigsUtil {
    public static void put(String key, Object value, boolean commit, SharedPreferences prefs) {
        x7c.b(key, value, commit, prefs);
    }
}
