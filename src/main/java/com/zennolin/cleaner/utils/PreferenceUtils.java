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

    /** Delete the APK of each newly installed app (off by default). */
    public static boolean isAutoDeleteApkEnabled() {
        return sharedPreferences.getBoolean("auto delete apk", false);
    }

    /** Start of the do-not-disturb window as hour * 100 + minute (22:00 by default). */
    public static int getDndStartTime() {
        return sharedPreferences.getInt("not dissturb start", 2200);
    }

    /** End of the do-not-disturb window as hour * 100 + minute (07:00 by default). */
    public static int getDndStopTime() {
        return sharedPreferences.getInt("not dissturb end", 700);
    }

    public static boolean isNotDissturbEnabled() {
        return sharedPreferences.getBoolean("not dissturb", false);
    }

    /** Days between junk-file reminders; 0 means no reminder. */
    public static int getCleanJunkDays() {
        return sharedPreferences.getInt("clean junk days", 0);
    }

    /**
     * False while the function's last run is recent (within five minutes, as recorded under
     * "time run " + key), so its result is shown instead of running it again.
     */
    public static boolean shouldRunFunction(Config.FUNCTION function) {
        long lastRun = sharedPreferences.getLong("time run " + function.key, 0L);
        return System.currentTimeMillis() - lastRun > 5 * 60 * 1000L;
    }

    public static void setFunctionRun(Config.FUNCTION function) {
        sharedPreferences.edit().putLong("time run " + function.key, System.currentTimeMillis()).apply();
    }

    /**
     * A package list stored as a JSON array under the key (as Toolbox.isWhitelisted reads
     * "whitelist"); empty when none is stored.
     */
    public static List<String> getList(String key) {
        String json = sharedPreferences.getString(key, null);
        if (json == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(gson.fromJson(json, String[].class)));
    }

    /** The apps whose notifications the notification cleaner takes away. */
    public static List<String> getCleanNotificationPackages() {
        return getList("list clean notification");
    }

    /** While one of these apps (the games) is in front, other apps' notifications are hidden. */
    public static List<String> getHideNotificationPackages() {
        return getList("list game boost");
    }

    public static boolean isNotificationCleanerOn() {
        return sharedPreferences.getBoolean("notification cleaner on", false);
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

    /** The quick-action notification service, which the settings' notification bar switch stops. */
    public static boolean isServiceEnabled() {
        return sharedPreferences.getBoolean("show hide notification manager", true);
    }

    public static boolean isScanInstallEnabled() {
        return getBoolean("scan isntall apk");
    }

    public static boolean isScanUninstallEnabled() {
        return getBoolean("scan uninstaill apk");
    }

    /** Sets the days between junk-file reminders that getCleanJunkDays reads. */
    public static void setRemindInterval(int days) {
        sharedPreferences.edit().putInt("clean junk days", days).apply();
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
