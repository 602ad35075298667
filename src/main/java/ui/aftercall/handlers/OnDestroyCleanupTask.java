/*
 * Tears the activity down in a fixed sequence. It clears the waterfall sprint flag in memory and
 * in storage, releases Y, drops pending a0 posts from Z, and calls E0.a() and the custom view W0's
 * destroy hook. It then releases tracked resources, calls ContactApi.b().f with null and
 * unregisters four local receivers. After that it settles the B0 time and the no-fill stats,
 * records an ignored EULA prompt, closes the stats database and ends with the network manager
 * call.
 */
package ui.aftercall.handlers;

import android.os.Handler;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ads.AdLog;
import ads.Releasable;
import ads.ResourceTracker;
import ads.StatsDatabase;

import com.calldorado.badge.HomeKeyWatcher;
import com.calldorado.configs.s4K;
import com.calldorado.configs.t53;
import com.calldorado.configs.x7c;
import com.calldorado.search.contact.ContactApi;
import com.calldorado.stats.StatsReceiver;
import com.calldorado.ui.aftercall.CallerIdActivity;
import com.calldorado.ui.views.custom.CalldoradoCustomView;
import com.calldorado.util.CdoNetworkManager;
import com.calldorado.util.IntentUtil;

import java.util.Objects;

public final class OnDestroyCleanupTask implements Runnable {
    private final CallerIdActivity activity;

    public OnDestroyCleanupTask(CallerIdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CallerIdActivity activity = this.activity;
        String tag = CallerIdActivity.k;
        Objects.requireNonNull(activity);
        AdLog.debug(CallerIdActivity.k, "onDestroy()");
        t53 waterfallConfig = activity.q0.j();
        waterfallConfig.y = false;
        // The field y and the stored "waterfallSprintEnabled" key are both set to false, so memory
        // and storage agree.
        x7c.b("waterfallSprintEnabled", Boolean.FALSE, false, waterfallConfig.c_3);
        CallerIdActivity.d0(activity);
        activity.i0("onDestroy()");
        // Y is nulled after release, so a second pass through this task skips it instead of
        // releasing again.
        Releasable releasable = activity.Y;
        if (releasable != null) {
            releasable.release();
            activity.Y = null;
        }
        Handler handler = activity.Z;
        // Callbacks are removed only when both Z and a0 exist; removeCallbacks drops every pending
        // post of that same Runnable.
        if (handler != null && activity.a0 != null) {
            handler.removeCallbacks(activity.a0);
        }
        HomeKeyWatcher homeKeyWatcher = activity.E0;
        if (homeKeyWatcher != null) {
            // Failures from E0.a() here and from W0's hook below are caught, so the rest of the
            // teardown still runs.
            try {
                homeKeyWatcher.a();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (activity.W0 != null) {
            try {
                AdLog.debug(CalldoradoCustomView.TAG, "executeOnDestroy()");
                activity.W0.executeOnDestroy();
            } catch (Exception e2) {
                AdLog.debug(CalldoradoCustomView.TAG, "executeOnDestroy() failed", e2);
            }
        }
        ResourceTracker.getInstance(activity).release();
        ContactApi contactApi = ContactApi.b();
        contactApi.f(null, false, CallerIdActivity.k);
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(activity.o1);
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(activity.d1);
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(activity.e1);
        // This repeats the F0, G0 and N() step and the B0 step of HomePressedTask. If a home press
        // already ran, B0 is 0 here and only the log line runs.
        if (!activity.F0) {
            activity.G0 = true;
            activity.N();
        }
        if (activity.B0 != 0.0d) {
            activity.K();
        } else {
            AdLog.debug(CallerIdActivity.k, "onDestroy: no total time");
        }
        activity.B0 = 0.0d;
        // The no-fill stats go out only when neither F nor S0 is set. A home press that already
        // reported has set S0, so the report is not sent a second time.
        if (!(activity.F || activity.S0)) {
            AdLog.debug(CallerIdActivity.k, "onDestroy: sending nofill stat");
            StatsReceiver.o(activity, "noshow_noactivity", null);
            StatsReceiver.e(activity.getApplicationContext(), "ActivityNoFill", null);
            IntentUtil.e(activity, "noshow_noactivity", IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics, "");
        }
        activity.E0.a();
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(activity.q1);
        // When c() has F false and G equal to 1, the current time is saved as
        // "eulaPromptIgnoredTime". G is then reset through i(0), and the "WB_User_EULA_Ignored"
        // event is sent as an external broadcast.
        if (!activity.H.d.c().F && activity.H.d.c().G == 1) {
            s4K eulaConfig = activity.H.d.h();
            eulaConfig.v = System.currentTimeMillis();
            x7c.b("eulaPromptIgnoredTime", Long.valueOf(eulaConfig.v), true, eulaConfig.c_3);
            activity.H.d.c().i(0);
            IntentUtil.e(activity, "WB_User_EULA_Ignored", IntentUtil.EXTERNAL_BROADCAST_TYPE.firebase, "");
        }
        // The stats database is closed only after every stat call above has been made.
        StatsDatabase.getInstance(activity).close();
        AdLog.debug("JnW", "closeDB: for stats");
        CdoNetworkManager.b(activity, activity).e();
    }
}
