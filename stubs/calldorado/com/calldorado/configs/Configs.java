/*
 * Stand-in for the Calldorado SDK's configs (not served): each section reads and writes the SDK
 * preferences. d() is the start-up and prompts section, f() the permission answers, g() the
 * call-blocking and pager settings.
 */
package com.calldorado.configs;

import android.content.Context;
import android.content.SharedPreferences;

public class Configs {

    private final SharedPreferences prefs;

    public Configs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("calldorado_standin", Context.MODE_PRIVATE);
    }

    public eIS a() {
        return new eIS(prefs);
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

    public class Prompts {
        /** When the SDK started. */
        public final long u = prefs.getLong("sdkStart", 0L);

        /** Whether the overlay prompt is still to be shown. */
        public void g(boolean show) {
            x7c.b("showOverlayPrompt", show, true, prefs);
        }
    }

    public class Wic {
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
