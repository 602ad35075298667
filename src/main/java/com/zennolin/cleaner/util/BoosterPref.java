/*
 * Stores and reads one string, the last scan value, in the app's default SharedPreferences. It
 * returns NA when nothing has been saved yet.
 */
package com.zennolin.cleaner.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class BoosterPref {

    private SharedPreferences preferences;
    private final String last_scan_ = "last_scan";
    private SharedPreferences.Editor editor;

    public BoosterPref(Context context) {
        setPreferences(PreferenceManager.getDefaultSharedPreferences(context));
        // One editor is created here and reused by every set_Last_Scan call.
        editor = getPreferences().edit();
    }

    public String get_Last_Scan() {
        return getPreferences().getString(last_scan_, "NA");
    }

    public void set_Last_Scan(String value) {
        editor.putString(last_scan_, value);
        // commit writes synchronously, so the value is persisted before the method returns.
        editor.commit();
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public void setPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
