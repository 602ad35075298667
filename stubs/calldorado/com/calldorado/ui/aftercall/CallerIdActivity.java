/*
 * Stand-in for the caller-ID SDK's after-call screen (Calldorado), which no registry here serves.
 * The SDK opens it after a call; it shows the custom view the app registered (W0) and passes on
 * the lifecycle. No caller ID, cards or ads of the SDK's own: its ad load (an AdLoadListener)
 * gets no ad. The fields its hoisted handlers read: k (log tag), m0 (opened by the host app),
 * x0/t0 (after-call start), F (an ad shown), F0/G0/S0 (leave and no-fill reported), B0 (time
 * shown), E0 (home-key watcher), H (the SDK), q0 (its configs), Y/Z/a0 (held resource and
 * pending work), e0 (the loading view), the local receivers o1, d1, e1, q1.
 */
package com.calldorado.ui.aftercall;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.calldorado.Calldorado;
import com.calldorado.CalldoradoApplication;
import com.calldorado.ad.AdResultSet;
import com.calldorado.badge.HomeKeyWatcher;
import com.calldorado.configs.Configs;
import com.calldorado.ui.views.custom.CalldoradoCustomView;

import ads.AdLoadListener;
import ads.AdLog;
import ads.Releasable;

public class CallerIdActivity extends Activity implements AdLoadListener {
    public static final String k = "CallerIdActivity";

    public CalldoradoCustomView W0;
    public CalldoradoApplication H;
    public Configs q0;
    public boolean m0;
    public boolean x0;
    public long t0;
    public boolean F;
    public boolean F0;
    public boolean G0;
    public boolean S0;
    public double B0;
    public final HomeKeyWatcher E0 = new HomeKeyWatcher();
    public Releasable Y;
    public final Handler Z = new Handler(Looper.getMainLooper());
    public Runnable a0;
    public View e0;
    public final BroadcastReceiver o1 = new Receiver();
    public final BroadcastReceiver d1 = new Receiver();
    public final BroadcastReceiver e1 = new Receiver();
    public final BroadcastReceiver q1 = new Receiver();
    private long shownAt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        H = CalldoradoApplication.g(this);
        q0 = H.d;
        e0 = new View(this);
        W0 = Calldorado.getAftercallCustomView();
        if (W0 != null) {
            W0.setCalldoradoContext(this);
            setContentView(W0.getRootView());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        shownAt = System.currentTimeMillis();
        if (W0 != null) {
            W0.executeOnResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        B0 += (System.currentTimeMillis() - shownAt) / 1000.0d;
        if (W0 != null) {
            W0.executeOnPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (W0 != null) {
            W0.executeOnStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (W0 != null) {
            W0.executeOnDestroy();
            W0.setCalldoradoContext(null);
        }
    }

    @Override
    public void onAdLoaded(AdResultSet adResultSet) {
        F = adResultSet != null;
    }

    /** Stops the screen's ad timers. */
    public static void d0(CallerIdActivity activity) {
        if (activity.a0 != null) {
            activity.Z.removeCallbacks(activity.a0);
        }
    }

    public void i0(String from) {
        AdLog.debug(k, "cleanup from " + from);
    }

    /** Reports the time shown. */
    public void K() {
        AdLog.debug(k, "time shown " + B0 + " s");
    }

    /** Reports leaving the screen. */
    public void N() {
        F0 = true;
    }

    public void X() {
        AdLog.debug(k, "leaving the after-call screen");
    }

    public void R() {
        finish();
    }

    /** Loads again when the network is back. */
    public void L(String reason) {
        AdLog.debug(k, reason);
    }

    /** The caller search ended. */
    public void O() {
        if (e0 != null) {
            e0.setVisibility(View.GONE);
        }
    }

    /** The after-call screen's start callback owner. */
    public class Az2 {
        public final CallerIdActivity c_3 = CallerIdActivity.this;
    }

    /** The after-call screen's home-key listener. */
    public class MLW {
        public final CallerIdActivity this$0 = CallerIdActivity.this;
    }

    private static class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }
}
