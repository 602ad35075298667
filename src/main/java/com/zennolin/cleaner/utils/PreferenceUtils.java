package com.zennolin.cleaner.utils;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

    /**
     * A list of package names, kept as a JSON array under the key (as Toolbox.isWhitelisted reads
     * "whitelist"); empty when nothing was saved.
     */
    public static List<String> getList(String key) {
        String json = sharedPreferences.getString(key, null);
        if (json == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(gson.fromJson(json, String[].class)));
    }

    public static void putList(String key, List<String> packages) {
        sharedPreferences.edit().putString(key, gson.toJson(packages.toArray(new String[0]))).apply();
    }

    /** The boost ignore list: these apps start unticked and are never stopped. */
    public static List<String> getProtectedApps() {
        return getList("whitelist");
    }

    /** The antivirus white list: these apps are not scanned. */
    public static List<String> getIgnoredPackages() {
        return getList("white list virus");
    }

    /** The game booster's games. */
    public static List<String> getGamePackages() {
        return getList("game boost");
    }

    /**
     * False for five minutes after the function last ran (setFunctionRun): there is nothing to
     * free again yet, so the caller shows the result screen instead.
     */
    public static boolean shouldRunFunction(Config.FUNCTION function) {
        long lastRun = sharedPreferences.getLong("last run " + function.key, 0L);
        return System.currentTimeMillis() - lastRun > 5 * 60 * 1000L;
    }

    public static void setFunctionRun(Config.FUNCTION function) {
        sharedPreferences.edit().putLong("last run " + function.key, System.currentTimeMillis()).apply();
    }
}
