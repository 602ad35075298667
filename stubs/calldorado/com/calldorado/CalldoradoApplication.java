/*
 * Stand-in for the Calldorado SDK's application object (not served); only the members the app's
 * code calls. s() is the SDK's settings (the caller-ID switches, kept in the SDK's preferences;
 * s4K() is the stored settings value); z() is its colour scheme, whose x() is the text colour;
 * d (also configs) is its configuration; getColorScheme() (also getColorCustomization()) its
 * colours; a() its update history; f() its ad cache; k() its ad targeting configs; l and n the app's native pages.
 */
package com.calldorado;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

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
        d = new Configs(context.getApplicationContext());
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

    public Colors getColorScheme() {
        return new Colors();
    }

    public Colors getColorCustomization() {
        return new Colors();
    }

    public HistoryDataBase a() {
        return history;
    }

    /** The client id the SDK keeps. */
    public String b() {
        return prefs.getString("clid", "");
    }

    public AdCache f() {
        return new AdCache();
    }

    public Targeting k() {
        return targeting;
    }

    public Settings s() {
        return new Settings();
    }

    public Colors z() {
        return new Colors();
    }

    public class Colors {
        public int x() {
            return prefs.getInt("text color", 0xFF212121);
        }

        /** The accent colour. */
        public int k() {
            return prefs.getInt("accent color", 0xFF1E88E5);
        }

        public int getTextColor(boolean dark) {
            return x();
        }

        public int getAccentColor() {
            return k();
        }

        public int getPrimaryColor() {
            return prefs.getInt("primary color", 0xFF1565C0);
        }

        public int getBackgroundColor(boolean dark) {
            return prefs.getInt("background color", 0xFFFFFFFF);
        }

        public int getBackgroundColor(Context context) {
            return getBackgroundColor(false);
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

    /** Whether the app is in the foreground, kept in the SDK's preferences. */
    public static class ForegroundObserver implements DefaultLifecycleObserver {
        private final Context context;

        public ForegroundObserver(Context context) {
            this.context = context;
        }

        @Override
        public void onStart(@NonNull LifecycleOwner owner) {
            g(context).prefs.edit().putBoolean("foreground", true).apply();
        }

        @Override
        public void onStop(@NonNull LifecycleOwner owner) {
            g(context).prefs.edit().putBoolean("foreground", false).apply();
        }
    }

    /**
     * The caller-ID settings. Each switch is set by one method and read by another:
     * missed calls s4K/yCh, completed calls t53/eIS, dismissed calls OFM/L1y, unknown callers
     * L1y/GeX, contacts eIS/JFU, location x7c/SkD, dark mode JnW/ZKK, the extra switch Eur.
     * The "locked" flags (K9G, CBu, XMu, dhT, Az2, gdS) say a switch needs the EULA accepted first.
     */
    public class Settings {
        public int s4K() {
            return prefs.getInt("settings", 0);
        }

        private boolean get(String key, boolean fallback) {
            return prefs.getBoolean(key, fallback);
        }

        private void put(String key, boolean value) {
            prefs.edit().putBoolean(key, value).apply();
        }

        public void s4K(boolean on) { put("missedCalls", on); }
        public boolean yCh() { return get("missedCalls", true); }
        public void t53(boolean on) { put("completedCalls", on); }
        public boolean eIS() { return get("completedCalls", true); }
        public void OFM(boolean on) { put("dismissedCalls", on); }
        public boolean L1y() { return get("dismissedCalls", true); }
        public void L1y(boolean on) { put("unknownCalls", on); }
        public boolean GeX() { return get("unknownCalls", true); }
        public void eIS(boolean on) { put("contacts", on); }
        public boolean JFU() { return get("contacts", true); }
        public void x7c(boolean on) { put("location", on); }
        public boolean SkD() { return get("location", true); }
        public void JnW(boolean on) { put("darkMode", on); }
        public boolean ZKK() { return get("darkMode", false); }
        public void Eur(boolean on) { put("extra", on); }
        public boolean Eur() { return get("extra", false); }

        /** Records that the EULA was accepted (the key Calldorado.a keeps it under). */
        public void lLa() { put("EULA", true); }

        private boolean locked() { return !get("EULA", false); }
        public boolean K9G() { return locked(); }
        public boolean CBu() { return locked(); }
        public boolean XMu() { return locked(); }
        public boolean dhT() { return locked(); }
        public boolean Az2() { return locked(); }
        public boolean gdS() { return locked(); }
    }
}
