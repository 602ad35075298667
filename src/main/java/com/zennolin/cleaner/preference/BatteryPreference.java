/*
 * Wraps the private SharedPreferences file "battery_preference" with typed getters and setters
 * over fixed keys. One editor, made in the constructor, is shared by all setters, and commit
 * writes synchronously, so a getter called right after a setter sees the new value. Stored
 * reminder periods are whole hours, and the interval getters turn them into milliseconds. The
 * last-run times are epoch milliseconds stored as longs. No read fails on a missing key, because
 * each getter passes its own default.
 */
package com.zennolin.cleaner.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The older screens' settings: the reminder switches (on until turned off), the do-not-disturb
 * window ("HH:mm"), the reminder periods the store config sends, the last run times of the alarm's
 * device checks and of the boost screens, the chosen language and the signed-in name. Every setter
 * commits.
 */
public class BatteryPreference {
    private final SharedPreferences preferences;
    private final SharedPreferences.Editor editor;

    public BatteryPreference(Context context) {
        preferences = context.getSharedPreferences("battery_preference", Context.MODE_PRIVATE);
        // A single editor is kept for the object's life. Every put is followed by commit, so no
        // pending change is left for the next setter to write along with its own.
        editor = preferences.edit();
    }

    /**
     * The private helpers keep each key and its default in one place. The overloads of set serve
     * the switches, the counters and periods, and the names and times of day.
     */
    private boolean get(String key, boolean def) {
        return preferences.getBoolean(key, def);
    }

    private void set(String key, boolean value) {
        editor.putBoolean(key, value).commit();
    }

    private void set(String key, int value) {
        editor.putInt(key, value).commit();
    }

    private void set(String key, String value) {
        editor.putString(key, value).commit();
    }

    public boolean getDNDService() {
        // Unlike the reminder switches, do-not-disturb defaults to off.
        return get("dnd_service", false);
    }

    public void setDNDService(boolean value) {
        set("dnd_service", value);
    }

    public String getStartTime() {
        // Times are "HH:mm" strings. The defaults, 22:00 to 07:00, make an unset window run across
        // midnight.
        return preferences.getString("dnd_start_time", "22:00");
    }

    public void setStartTime(String value) {
        set("dnd_start_time", value);
    }

    public String getEndTime() {
        return preferences.getString("dnd_end_time", "07:00");
    }

    public void setEndTime(String value) {
        set("dnd_end_time", value);
    }

    public boolean getenableService() {
        return get("enable_service", true);
    }

    public void setenableService(boolean value) {
        set("enable_service", value);
    }

    public boolean getLowPowerSwitch() {
        return get("low_power", true);
    }

    public void setLowPowerSwitch(boolean value) {
        set("low_power", value);
    }

    public boolean getBatteryChargeSwitch() {
        return get("battery_charge", true);
    }

    public void setBatteryChargeSwitch(boolean value) {
        set("battery_charge", value);
    }

    public boolean getBatteryDrainSwitch() {
        return get("battery_drain", true);
    }

    public void setBatteryDrainSwitch(boolean value) {
        set("battery_drain", value);
    }

    public boolean getHighJunkSwitch() {
        return get("high_junk", true);
    }

    public void setHighJunkSwitch(boolean value) {
        set("high_junk", value);
    }

    public boolean getHighMemSwitch() {
        return get("high_mem", true);
    }

    public void setHighMemSwitch(boolean value) {
        set("high_mem", value);
    }

    public boolean getHighCacheSwitch() {
        return get("high_cache", true);
    }

    public void setHighCacheSwitch(boolean value) {
        set("high_cache", value);
    }

    public boolean getImageDupSwitch() {
        return get("image_dup", true);
    }

    public void setImageDupSwitch(boolean value) {
        set("image_dup", value);
    }

    public boolean getNewAppSwitch() {
        return get("new_app", true);
    }

    public void setNewAppSwitch(boolean value) {
        set("new_app", value);
    }

    public String getFacebookName() {
        return preferences.getString("facebook_name", "");
    }

    public void setFacebookName(String value) {
        set("facebook_name", value);
    }

    public boolean getFacebookImage() {
        return get("facebook_image", false);
    }

    public void setFacebookImage(boolean value) {
        set("facebook_image", value);
    }

    public int getLaunchCounter() {
        // Reads 0 until a count has been stored.
        return preferences.getInt("launch_counter", 0);
    }

    public void setLaunchCounter(int value) {
        set("launch_counter", value);
    }

    /** The index of the chosen language in MeFragment's list, 0 = the device's language. */
    public int getPosition() {
        return preferences.getInt("language_position", 0);
    }

    public void setPosition(int value) {
        set("language_position", value);
    }

    public String loadLocale() {
        // The two language defaults are separate. An unset name reads "English", while an unset
        // position reads 0, the device's language.
        return preferences.getString("language_name", "English");
    }

    public void saveLocal(String value) {
        set("language_name", value);
    }

    /** Reminder periods (hours) from the store config. */
    public void setBatteryPeriod(int value) {
        set("period_battery", value);
    }

    public void setRAMPeriod(int value) {
        set("period_ram", value);
    }

    public void setTempPeriod(int value) {
        set("period_temp", value);
    }

    public void setImageDupPeriod(int value) {
        set("period_image_dup", value);
    }

    public void setStoragePeriod(int value) {
        set("period_storage", value);
    }

    public void setCachePeriod(int value) {
        set("period_cache", value);
    }

    public void setJunkPeriod(int value) {
        set("period_junk", value);
    }

    /** How long the alarm's device checks wait between runs (ms): the periods above, by default the config's fallback. */
    private long interval(String key, int defHours) {
        // The L suffix makes the product long. With int arithmetic, any period above 596 hours
        // would overflow. Example: a stored 48 gives 48 × 3,600,000 = 172,800,000 ms, two days.
        return preferences.getInt(key, defHours) * 3600000L;
    }

    public long getRamCheckInterval() {
        // Each check has its own fallback. For example, RAM uses 48 h, and images use 257 h, which
        // gives 925,200,000 ms.
        return interval("period_ram", 48);
    }

    public long getBatteryTempCheckInterval() {
        return interval("period_temp", 87);
    }

    public long getStorageCheckInterval() {
        return interval("period_storage", 163);
    }

    public long getCacheCheckInterval() {
        return interval("period_cache", 113);
    }

    public long getJunkCheckInterval() {
        return interval("period_junk", 213);
    }

    public long getImageCheckInterval() {
        return interval("period_image_dup", 257);
    }

    /** The alarm's temperature and storage reminders have no switch on the settings screen: on. */
    public boolean isBatteryTempNotificationEnabled() {
        return get("battery_temp_reminder", true);
    }

    public boolean isStorageNotificationEnabled() {
        return get("storage_reminder", true);
    }

    /** When each of the alarm's device checks last ran (ms), 0 before the first. */
    private long time(String key) {
        return preferences.getLong(key, 0L);
    }

    private void setTime(String key, long value) {
        // Times use putLong under their own "check_" keys, apart from the int "period_" keys.
        // Reading a key with getLong after it was stored with another type would throw
        // ClassCastException.
        editor.putLong(key, value).commit();
    }

    public long getLastRamCheckTime() {
        return time("check_ram");
    }

    public void setLastRamCheckTime(long value) {
        setTime("check_ram", value);
    }

    public long getLastTempCheckTime() {
        // Reads the same "check_temp" key as getLastBatteryTempCheckTime, so
        // setLastBatteryTempCheckTime updates what both names return.
        return getLastBatteryTempCheckTime();
    }

    public long getLastBatteryTempCheckTime() {
        return time("check_temp");
    }

    public void setLastBatteryTempCheckTime(long value) {
        setTime("check_temp", value);
    }

    public long getLastStorageCheckTime() {
        return time("check_storage");
    }

    public void setLastStorageCheckTime(long value) {
        setTime("check_storage", value);
    }

    public long getLastCacheCheckTime() {
        return time("check_cache");
    }

    public void setLastCacheCheckTime(long value) {
        setTime("check_cache", value);
    }

    public long getLastJunkCheckTime() {
        return time("check_junk");
    }

    public void setLastJunkCheckTime(long value) {
        setTime("check_junk", value);
    }

    public long getLastImageCheckTime() {
        return time("check_image");
    }

    public void setLastImageCheckTime(long value) {
        setTime("check_image", value);
    }

    /** When the battery saver last ran its boost (ms), 0 before the first. */
    public long getLastExitTime() {
        // Shares the key "last_battery_time" with setLastTimeStamp, even though the names differ.
        return preferences.getLong("last_battery_time", 0L);
    }

    public void setLastTimeStamp(long value) {
        editor.putLong("last_battery_time", value).commit();
    }

    /** When the CPU cooler last ran (ms), 0 before the first. */
    public long getLastCPUExitTime() {
        return preferences.getLong("last_cpu_time", 0L);
    }

    public void setLastCPUExitTime(long value) {
        editor.putLong("last_cpu_time", value).commit();
    }

    /** When the RAM boost last ran from the home tab's rocket (ms), 0 before the first. */
    public long getLastFloatTime() {
        // This class has no setter for "last_float_time", so reading through it returns 0 until
        // that key is written.
        return preferences.getLong("last_float_time", 0L);
    }
}
