/*
 * Wraps the default SharedPreferences with typed getters and setters for update settings, battery
 * readings and an overlay-permission flag. One Editor is created in the constructor and reused,
 * and every setter commits synchronously before returning. Getters fall back to fixed defaults
 * when a key is absent. The update-app list is stored as a count plus one indexed string per item.
 */
package com.zennolin.cleaner.softwareupdate;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.preference.PreferenceManager;

import java.util.ArrayList;

public class Preference {
    SharedPreferences preferences;
    /**
     * Shared by all setters; each commit also flushes anything else pending on it.
     */
    SharedPreferences.Editor editor;
    Context context;
    private static final String KEY_APP_NAME = "_app_name";
    private static final String KEY_POSITION = "position";
    private static final String KEY_SELECTED = "key_selected";
    private static final String KEY_CHECKED = "key_checked";
    private static final String NOTIFICATION_KEY = "notification";
    private static final String TIME_KEY = "time_key";
    private static final String KEY_UPDATE_ARRAY = "key_update_array";
    private static final String KEY_VARIES = "key_varies";

    public Preference(Context applicationContext) {
        this.context = applicationContext;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();
    }

    public void setRadioSelected(int position) {
        editor.putInt(KEY_SELECTED, position);
        editor.commit();
    }

    public int getRadioSelected() {
        return preferences.getInt(KEY_SELECTED, 0);
    }


    public void setKeyChecked(boolean isChecked) {
        editor.putBoolean(KEY_CHECKED, isChecked);
        editor.commit();
    }

    public boolean isKeyChecked() {
        // Defaults to true, so the option counts as enabled until it is set.
        return preferences.getBoolean(KEY_CHECKED, true);
    }

    public long getLastNotificationTime() {
        return preferences.getLong(NOTIFICATION_KEY, 0L);
    }

    public void setLastNotificationTime(long time) {
        editor.putLong(NOTIFICATION_KEY, time);
        editor.commit();
    }

    public long getServiceTime() {
        // Defaults to AlarmManager.INTERVAL_DAY, 86,400,000 ms, when no interval has been stored.
        return preferences.getLong(TIME_KEY, AlarmManager.INTERVAL_DAY);
    }

    public void setServiceTime(long time) {
        editor.putLong(TIME_KEY, time);
        editor.commit();
    }

    public String getDeletedApp() {
        return preferences.getString(KEY_APP_NAME, "");
    }

    public void setDeleteAppName(String s) {
        editor.putString(KEY_APP_NAME, s);
        editor.commit();
    }

    public void setPosition(int position) {
        editor.putInt(KEY_POSITION, position);
        editor.commit();
    }

    public int getPosition() {
        return preferences.getInt(KEY_POSITION, 0);
    }

    /**
     * Reads the stored count and then the keys "val0" through "val(count-1)"; a count of 2 returns
     * val0 and val1, and a missing entry appears as a null element.
     */
    public ArrayList<String> getUpdateApps() {
        ArrayList<String> arrayList = new ArrayList<>();
        int size = preferences.getInt(KEY_UPDATE_ARRAY, 0);
        for (int i = 0; i < size; i++) {
            arrayList.add(preferences.getString("val" + i, null));
        }
        return arrayList;
    }

    /**
     * Writes the items and then the count, all in one commit. Shrinking the list leaves higher
     * "val" keys in place but unread: after storing 3 items and then 1, val1 and val2 remain, yet
     * only val0 is returned.
     */
    public void setUpdateApps(ArrayList<String> updateApps) {
        for (int i = 0; i < updateApps.size(); i++) {
            editor.putString("val" + i, updateApps.get(i));
        }
        editor.putInt(KEY_UPDATE_ARRAY, updateApps.size());
        editor.commit();
    }

    /** The packages whose store version read "Varies with device", comma-separated. */
    public void setVariesPackages(ArrayList<String> packages) {
        // An empty list is stored as an empty string.
        editor.putString(KEY_VARIES, android.text.TextUtils.join(",", packages));
        editor.commit();
    }

    /** Stores the temperature of the last battery broadcast (tenths of a degree), as the lock service does. */
    public void loadBatteryInfo() {
        // Passing a null receiver returns the current sticky ACTION_BATTERY_CHANGED intent without
        // registering anything; when none is available, the stored temperature stays as it was.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            setBatteryTemperature(battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0));
        }
    }

    public void setBatteryPercentage(int batteryPercentage) {
        // Each battery key literal is repeated in its getter and setter, so both must change
        // together.
        editor.putInt("battery_percentage_", batteryPercentage);
        editor.commit();
    }


    public int getBatteryPercentage() {
        return preferences.getInt("battery_percentage_", 0);
    }

    public void setBatteryTemperature(int batteryTemperature) {
        editor.putInt("battery_temperature_", batteryTemperature);
        editor.commit();
    }


    public boolean isOverlayPermission() {
        return preferences.getBoolean("OverlayPermission", false);
    }

    public void setOverlayPermission(boolean CheckOverlayPermission) {
        editor.putBoolean("OverlayPermission", CheckOverlayPermission);
        editor.commit();
    }

    public int getBatteryTemperature() {
        return preferences.getInt("battery_temperature_", 0);
    }
}
