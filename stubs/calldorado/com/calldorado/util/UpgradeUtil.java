/*
 * Stand-in for the Calldorado SDK's server-command handler (not served): keeps the last command in the SDK preferences.
 */
package com.calldorado.util;

import android.content.Context;

import org.json.JSONObject;

public class UpgradeUtil {
    public static void processCommand(Context context, JSONObject command) {
        context.getSharedPreferences("calldorado_standin", Context.MODE_PRIVATE).edit()
                .putString("last command", String.valueOf(command)).apply();
    }
}
