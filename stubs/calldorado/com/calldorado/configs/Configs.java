/*
 * Stand-in for the Calldorado SDK's configs (not served): each section reads and writes the SDK
 * preferences. c() is the EULA prompt and call-screen state, d() the start-up and prompts
 * section, f() the permission answers and WIC settings, g() the call-blocking and pager settings.
 */
package com.calldorado.configs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.calldorado.android.ClientConfig;

public class Configs {

    private final SharedPreferences prefs;

    public Configs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("calldorado_standin", Context.MODE_PRIVATE);
    }

    public eIS a() {
        return new eIS(prefs);
    }

    public L1y b() {
        return new L1y(prefs);
    }

    public Eula c() {
        return new Eula();
    }

    public Prompts d() {
        return new Prompts();
    }

    public OFM e() {
        return new OFM(prefs);
    }

    public Wic f() {
        return new Wic();
    }

    public JFU g() {
        return new JFU(prefs);
    }

    public s4K h() {
        return new s4K(prefs);
    }

    public t53 j() {
        return new t53(prefs);
    }

    public Settings settings() {
        return new Settings();
    }

    public AdConfig getAdConfig() {
        return new AdConfig();
    }

    public AdConfig adConfig() {
        return new AdConfig();
    }

    public ClientConfig getClientConfig() {
        return com.calldorado.android.CalldoradoApplication.getInstance(null).getClientConfig();
    }

    public class Eula {
        public final boolean F = prefs.getBoolean("eulaAccepted", false);
        public final int G = prefs.getInt("eulaPromptState", 0);
        public final int x = prefs.getInt("frequencyRange", 0);
        public final boolean q = prefs.getBoolean("nativeAction", false);
        public final boolean n = prefs.getBoolean("swipingEnabled", true);

        public boolean h() {
            return prefs.getBoolean("blockHome", false);
        }

        public void i(int state) {
            x7c.b("eulaPromptState", state, true, prefs);
        }

        /** The last blocked call was hung up. */
        public void g(boolean hungUp) {
            x7c.b("callHungUp", hungUp, true, prefs);
        }
    }

    public class Settings {
        public boolean isTutelaEnabled() {
            return prefs.getBoolean("tutelaEnabled", false);
        }

        public boolean getCcpa() {
            return prefs.getBoolean("ccpa", false);
        }
    }

    public class AdConfig {
        public final SharedPreferences prefs = Configs.this.prefs;
        /** The network that served the last ad. */
        public String adNetwork = prefs.getString("adNetwork", null);
        /** Ad events are reported (the custom ad reporting switch). */
        public final boolean adEventsEnabled = prefs.getBoolean("customAdReporting", false);

        /** Whether an ad load is running. */
        public void setAdLoadState(boolean loading) {
            x7c.b("adLoadState", loading, false, prefs);
        }
    }

    public class Prompts {
        public final boolean d = prefs.getBoolean("reviewDialog", false);
        public final boolean C = prefs.getBoolean("askAutoStart", false);
        /** The CCPA setting: the user's data may be sold. */
        public final boolean F = prefs.getBoolean("ccpa", false);

        /** When the SDK started. */
        public final long u = prefs.getLong("sdkStart", 0L);

        /** Whether the overlay prompt is still to be shown. */
        public void g(boolean show) {
            x7c.b("showOverlayPrompt", show, true, prefs);
        }
    }

    public class Wic {
        public final String w = prefs.getString("contactShare", "");
        public final boolean F = prefs.getBoolean("slt", false);
        public final boolean x = prefs.getBoolean("contactImage", true);
        public final int y = prefs.getInt("tooltipCounter", 4);
        /** Delay before the activity WIC, and the delay when the screen is locked. */
        public final int t = prefs.getInt("wicDelay", 0);
        public final int u = prefs.getInt("wicLockedDelay", 0);

        /** The overlay WIC: set by the server and the overlay access held. */
        public boolean f(Context context) {
            return prefs.getBoolean("overlayWic", true)
                    && (Build.VERSION.SDK_INT < 23 || android.provider.Settings.canDrawOverlays(context));
        }

        public boolean l(Context context) {
            return prefs.getBoolean("activityWic", false);
        }

        /** The overlay permission was denied. */
        public void n(boolean denied) {
            x7c.b("overlayDenied", denied, true, prefs);
        }

        /** The overlay permission was granted. */
        public void e(boolean granted) {
            x7c.b("overlayGranted", granted, true, prefs);
        }
    }
}
