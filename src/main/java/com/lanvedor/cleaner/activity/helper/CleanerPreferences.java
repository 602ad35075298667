package com.lanvedor.cleaner.activity.helper;

import android.content.Context;
import android.content.SharedPreferences;

/** The media cleaner's settings and the sizes its background checks keep between runs. */
public class CleanerPreferences {
    private static final String JUNK_ALERT = "junk_alert";
    private final SharedPreferences prefs;

    public CleanerPreferences(Context context) {
        prefs = context.getSharedPreferences("media_cleaner", Context.MODE_PRIVATE);
    }

    /** The settings switch: the junk alerts and reminders are shown while it is on. */
    public void setNotificationEnabled(boolean enabled) {
        prefs.edit().putBoolean(JUNK_ALERT, enabled).apply();
    }

    public boolean isJunkAlertEnabled() {
        return prefs.getBoolean(JUNK_ALERT, true);
    }

    /** Megabytes found by the running check. */
    public int getCurrentJunkSize() {
        return prefs.getInt("current_junk_size", 0);
    }

    public void setCurrentJunkSize(int size) {
        prefs.edit().putInt("current_junk_size", size).apply();
    }

    /** Megabytes found by the last finished check; 0 before the first. */
    public int getLastJunkSize() {
        return prefs.getInt("last_junk_size", 0);
    }

    public void setLastJunkSize(int size) {
        prefs.edit().putInt("last_junk_size", size).apply();
    }

    /** How many status videos were saved. */
    public int getCount() {
        return prefs.getInt("saved_count", 0);
    }

    public void setCount(int count) {
        prefs.edit().putInt("saved_count", count).apply();
    }

    public void setSaved(boolean saved) {
        prefs.edit().putBoolean("saved", saved).apply();
    }
}
