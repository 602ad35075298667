/*
 * Stand-in for the Calldorado SDK's application object (not served); only the members the app's
 * code calls. s() is the SDK's settings, whose s4K() is the stored settings value; z() is its
 * colour scheme, whose x() is the text colour.
 */
package com.calldorado;

import android.content.Context;
import android.content.SharedPreferences;

public class CalldoradoApplication {

    private static CalldoradoApplication instance;

    private final SharedPreferences prefs;

    private CalldoradoApplication(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("calldorado_standin", Context.MODE_PRIVATE);
    }

    public static synchronized CalldoradoApplication g(Context context) {
        if (instance == null) {
            instance = new CalldoradoApplication(context);
        }
        return instance;
    }

    public Settings s() {
        return new Settings();
    }

    public Colors z() {
        return new Colors();
    }

    public class Colors {
        public int x() {
            return prefs.getInt("text color", 0xFF212121);
        }
    }

    public class Settings {
        public int s4K() {
            return prefs.getInt("settings", 0);
        }
    }
}
