/*
 * Application class that sets up shared state at startup. It registers an AftercallCustomView with
 * Calldorado and publishes itself and its application context in static fields. It hands default
 * shared preferences to PreferenceUtils and SpUtil, stores the first-launch time, and creates the
 * activity list that getTopActivity reads.
 */
package com.zennolin.cleaner;

import android.content.Context;
import android.preference.PreferenceManager;

import com.zennolin.cleaner.calldorado.AftercallCustomView;
import com.zennolin.cleaner.lock.utils.SpUtil;
import com.zennolin.cleaner.screen.BaseActivity;
import com.zennolin.cleaner.utils.PreferenceUtils;
import com.calldorado.Calldorado;
import com.google.gson.Gson;

import engine.app.EngineAppApplication;

import java.util.ArrayList;
import java.util.List;

public class CleanMasterApp extends EngineAppApplication {

  public static List<BaseActivity> activityStack;

  public static CleanMasterApp instance;

  /** The application context, for code that runs without an activity (services, tasks). */
  public static Context context;

  /**
   * Returns the last entry of activityStack, or null when the list is empty; the list exists only
   * once onCreate has finished, and an earlier call throws NullPointerException.
   */
  public BaseActivity getTopActivity() {

    if (!activityStack.isEmpty()) {
      return activityStack.get(activityStack.size() - 1);
    }

    return null;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    Calldorado.g(this);
    Calldorado.setAftercallCustomView(this, new AftercallCustomView(this));
    // Only the first instance is published, so instance and context are never overwritten by a
    // later onCreate.
    if (instance == null) {
      synchronized (CleanMasterApp.class) {
        instance = this;
        context = getApplicationContext();
      }
    }

    // Must run before the install-time read below, which goes through
    // PreferenceUtils.sharedPreferences.
    PreferenceUtils.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
    PreferenceUtils.gson = new Gson();

    long timeInstallApp = PreferenceUtils.sharedPreferences.getLong("time install app", 0L);

    // 0 is the default for a missing key, so the first launch stores the current time and every
    // later launch keeps that stored value.
    if (timeInstallApp == 0){
      timeInstallApp = System.currentTimeMillis();
      PreferenceUtils.sharedPreferences.edit().putLong("time install app", timeInstallApp).apply();
    }

    SpUtil spUtil = SpUtil.getInstance();
    CleanMasterApp app = instance;
    // Fills SpUtil's context and preferences only when they are still unset, leaving existing
    // values untouched.
    if (spUtil.context == null) {
      spUtil.context = app;
    }
    if (spUtil.sharedPreferences == null) {
      spUtil.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(spUtil.context);
    }

    activityStack = new ArrayList<>();
  }
}
