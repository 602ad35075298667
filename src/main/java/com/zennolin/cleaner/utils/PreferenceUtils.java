package com.zennolin.cleaner.utils;

import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The app's settings, kept in the default shared preferences. CleanMasterApp.onCreate sets
 * sharedPreferences and gson before any screen reads them.
 */
public class PreferenceUtils {

    public static SharedPreferences sharedPreferences;

    public static Gson gson;

    public static boolean getBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    /** The smart charger's master switch ("on off smart charger"). */
    public static boolean isSmartChargeEnabled() {
        return getBoolean("on off smart charger");
    }

    /**
     * True until the function has been opened once; the first call records that it was.
     */
    public static boolean isFirstTime(Config.FUNCTION function) {
        String key = "first time " + function.key;
        boolean firstTime = sharedPreferences.getBoolean(key, true);
        if (firstTime) {
            sharedPreferences.edit().putBoolean(key, false).apply();
        }
        return firstTime;
    }

    /** Delete the APK of each newly installed app (off by default). */
    public static boolean isAutoDeleteApkEnabled() {
        return sharedPreferences.getBoolean("auto delete apk", false);
    }
}
