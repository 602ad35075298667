package com.zennolin.cleaner.applockapi;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app lock's PIN and run state, in the store DataBaseHandler shares. The PIN reads "NA"
 * until one is set.
 */
public class DataHandler {
    static final String STORE = "applock_data";

    public DataHandler(Context context) {
    }

    static SharedPreferences store(Context context) {
        return context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }

    public String get_pin(Context context) {
        return store(context).getString("pin", "NA");
    }

    public void set_pin(Context context, String pin) {
        store(context).edit().putString("pin", pin).commit();
    }

    /** Stealth mode (set by DataBaseHandler.set_stealth): the lock opens from the dialer's code. */
    public boolean getIsStealthMode(Context context) {
        return store(context).getBoolean("stealth", false);
    }

    /** While true, the lock service locks no app. */
    public boolean get_App_Running_State(Context context) {
        return store(context).getBoolean("app_running", false);
    }

    public void setAutoLockTimeInterval(Context context, long time) {
        store(context).edit().putLong("auto_lock_time", time).commit();
    }
}
