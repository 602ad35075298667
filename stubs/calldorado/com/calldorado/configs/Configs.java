/*
 * Stand-in for the Calldorado SDK's configuration (com.calldorado.configs.Configs, not served):
 * its sections, each kept in the SDK's preferences. Only the sections and members the app's
 * code calls.
 */
package com.calldorado.configs;

import android.content.Context;
import android.content.SharedPreferences;

public class Configs {

    private final eIS a;
    private final Eur d;
    private final OFM e;
    private final FZB f;
    private final JFU g;
    private final s4K h;
    private final t53 j;

    public Configs(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("calldorado_configs", Context.MODE_PRIVATE);
        a = new eIS(prefs);
        d = new Eur(prefs);
        e = new OFM(prefs);
        f = new FZB(prefs);
        g = new JFU(prefs);
        h = new s4K(prefs);
        j = new t53(prefs);
    }

    /** Debug settings. */
    public eIS a() {
        return a;
    }

    /** Start-up times and the overlay prompt. */
    public Eur d() {
        return d;
    }

    /** Client settings: init time, wsf, dark mode, referral. */
    public OFM e() {
        return e;
    }

    /** Permission answers. */
    public FZB f() {
        return f;
    }

    /** Call blocking. */
    public JFU g() {
        return g;
    }

    /** Account: account id, app id, store. */
    public s4K h() {
        return h;
    }

    /** Advertising id. */
    public t53 j() {
        return j;
    }
}
