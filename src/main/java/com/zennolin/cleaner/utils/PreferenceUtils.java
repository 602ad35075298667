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

    /** The quick-action notification service; turned off from settings. */
    public static boolean isServiceEnabled() {
        return sharedPreferences.getBoolean("show hide notification manager", true);
    }

    public static boolean isScanInstallEnabled() {
        return getBoolean("scan isntall apk");
    }

    public static boolean isScanUninstallEnabled() {
        return getBoolean("scan uninstaill apk");
    }

    /** Days between junk reminders; 0 turns them off. */
    public static void setRemindInterval(int days) {
        sharedPreferences.edit().putInt("remind clean junk days", days).apply();
    }

    public static int getCleanJunkDays() {
        return sharedPreferences.getInt("remind clean junk days", 3);
    }

    /** Quiet hours; times are hour * 100 + minute. */
    public static boolean isNotDissturbEnabled() {
        return getBoolean("not dissturb");
    }

    public static int getDndStartTime() {
        return sharedPreferences.getInt("not dissturb start", 2200);
    }

    public static int getDndStopTime() {
        return sharedPreferences.getInt("not dissturb end", 700);
    }

    /** The delay each reminder was last armed with; 0 means that reminder is off. */
    public static void setTimeAlarmPhoneBoost(long delay) {
        sharedPreferences.edit().putLong("time alarm phone boost", delay).apply();
    }

    public static void setTimeAlarmCpuCooler(long delay) {
        sharedPreferences.edit().putLong("time alarm cpu cooller", delay).apply();
    }

    public static void setTimeAlarmBatterySave(long delay) {
        sharedPreferences.edit().putLong("time alarm battery save", delay).apply();
    }

    /** The delay of the reminder that was re-armed last. */
    public static void setAlarmTime(long delay) {
        sharedPreferences.edit().putLong("time alarm", delay).apply();
    }
}
