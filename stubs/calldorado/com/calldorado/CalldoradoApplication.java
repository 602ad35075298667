/*
 * Stand-in for the Calldorado SDK's application object (not served); only the members the app's
 * code calls. s() is the SDK's settings, whose s4K() is the stored settings value (also the phone
 * state, 0 when idle) and SkD() whether the WIC waits for the lock screen; z() and
 * getColorScheme() are its colour scheme; d (also configs) its configs; a() its update history;
 * f() its ad cache; k() its ad targeting configs; l and n the app's native pages.
 */
package com.calldorado;

import android.content.Context;
import android.content.SharedPreferences;

import com.calldorado.configs.Configs;
import com.calldorado.ui.shared_wic_aftercall.viewpager.CalldoradoFeatureView;
import com.calldorado.util.history.HistoryDataBase;

public class CalldoradoApplication {

    private static CalldoradoApplication instance;

    private final Context appContext;
    private final SharedPreferences prefs;
    public final Configs d;
    public final Configs configs;
    public CalldoradoFeatureView l;
    public CalldoradoFeatureView n;
    private final HistoryDataBase history = new HistoryDataBase();
    private final Targeting targeting = new Targeting();

    private CalldoradoApplication(Context context) {
        appContext = context.getApplicationContext();
        prefs = context.getApplicationContext().getSharedPreferences("calldorado_standin", Context.MODE_PRIVATE);
        d = new Configs(context);
        configs = d;
    }

    public static synchronized CalldoradoApplication g(Context context) {
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new CalldoradoApplication(context);
        }
        return instance;
    }

    public static CalldoradoApplication getInstance(Context context) {
        return g(context);
    }

    public Settings s() {
        return new Settings();
    }

    public Colors z() {
        return new Colors();
    }

    public Colors getColorScheme() {
        return new Colors();
    }

    public HistoryDataBase a() {
        return history;
    }

    /** The client id the SDK keeps. */
    public String b() {
        return prefs.getString("clid", "");
    }

    public Targeting k() {
        return targeting;
    }

    public AdCache f() {
        return new AdCache();
    }

    public class Colors {
        public int x() {
            return prefs.getInt("text color", 0xFF212121);
        }

        public int getTextColor(boolean dark) {
            return x();
        }

        public int getAccentColor() {
            return prefs.getInt("accent color", 0xFF1E88E5);
        }

        public int getPrimaryColor() {
            return prefs.getInt("primary color", 0xFF1565C0);
        }

        public int getBackgroundColor(boolean dark) {
            return prefs.getInt("background color", 0xFFFFFFFF);
        }
    }

    public class Settings {
        public int s4K() {
            return prefs.getInt("settings", 0);
        }

        public boolean SkD() {
            return prefs.getBoolean("lockscreen wic", false);
        }
    }

    /** The targeting configs by ad type, in memory. */
    public static class Targeting {
        private final java.util.Map<String, ads.J7T> configs = new java.util.HashMap<>();

        public void t53(ads.J7T config, String adType) {
            configs.put(adType, config);
        }

        public ads.J7T t53(String adType) {
            return configs.get(adType);
        }
    }

    public class AdCache {
        /** Drops the ads the SDK keeps loaded. */
        public void JnW(Context context) {
            prefs.edit().remove("cached ads").apply();
        }
    }
}
