package com.zennolin.cleaner.lock.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the application context and its default preferences for the lock screens;
 * CleanMasterApp.onCreate fills both fields.
 */
public class SpUtil {

    private static SpUtil instance;

    public Context context;
    public SharedPreferences sharedPreferences;

    public static synchronized SpUtil getInstance() {
        if (instance == null) {
            instance = new SpUtil();
        }
        return instance;
    }
}
