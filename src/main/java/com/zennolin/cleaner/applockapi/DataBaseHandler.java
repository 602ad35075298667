package com.zennolin.cleaner.applockapi;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app lock's settings, in the store DataHandler shares: lock type (0 PIN, 1 pattern,
 * 2 fingerprint), pattern ("NA" until set), recovery hint, the brief-exit choice (the index of
 * SettingPage's list; Lockservice reads 1..6) with the last exit time, and whether the screen
 * came on since (brief exit 6 asks again then).
 */
public class DataBaseHandler {
    private final SharedPreferences store;

    public DataBaseHandler(Context context) {
        store = DataHandler.store(context);
    }

    public int getLockType() {
        return store.getInt("lock_type", 0);
    }

    public void setLockType(int type) {
        store.edit().putInt("lock_type", type).commit();
    }

    public String getPattern() {
        return store.getString("pattern", "NA");
    }

    public void setPattern(String pattern) {
        store.edit().putString("pattern", pattern).commit();
    }

    public String getHintqn() {
        return store.getString("hint_question", "");
    }

    public void setHintqn(String question) {
        store.edit().putString("hint_question", question).commit();
    }

    public String getHintans() {
        return store.getString("hint_answer", "");
    }

    public void setHintans(String answer) {
        store.edit().putString("hint_answer", answer).commit();
    }

    public int getBriefExitTime() {
        return store.getInt("brief_exit", 0);
    }

    public void setBriefExitTime(int choice) {
        store.edit().putInt("brief_exit", choice).commit();
    }

    public long getLastExitTime() {
        return store.getLong("last_exit_time", 0L);
    }

    public void setLastExitTime(long time) {
        store.edit().putLong("last_exit_time", time).commit();
    }

    public boolean isShowPassword() {
        return store.getBoolean("screen_on", true);
    }

    public void setScreenStatus(boolean on) {
        store.edit().putBoolean("screen_on", on).commit();
    }

    public boolean getFingerPrintEnabled() {
        return store.getBoolean("fingerprint", false);
    }

    public void set_stealth(Context context, boolean on) {
        store.edit().putBoolean("stealth", on).commit();
    }
}
