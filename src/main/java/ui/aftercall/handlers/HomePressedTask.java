/*
 * Runs the home-press sequence for owner.this$0. It calls d0, and when F0 is unset it sets G0 and
 * calls X() and N(). Before that, if F is also unset, it sets S0 and sends the "noshow_noactivity"
 * and "ActivityNoFill" stats. It then settles B0, calls E0.a() and finishes with R().
 */
package ui.aftercall.handlers;

import ads.AdLog;

import com.calldorado.stats.StatsReceiver;
import com.calldorado.ui.aftercall.CallerIdActivity;
import com.calldorado.util.IntentUtil;

import java.util.Objects;

public final class HomePressedTask implements Runnable {
    private final CallerIdActivity.MLW owner;

    public HomePressedTask(CallerIdActivity.MLW owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        CallerIdActivity.MLW listener = this.owner;
        Objects.requireNonNull(listener);
        AdLog.debug(CallerIdActivity.k, "onHomePressed: starts");
        CallerIdActivity.d0(listener.this$0);
        CallerIdActivity activity = listener.this$0;
        if (!activity.F0) {
            if (!activity.F) {
                // Setting S0 here stops OnDestroyCleanupTask from sending the same no-fill report
                // again, because that task only reports when both F and S0 are unset.
                activity.S0 = true;
                AdLog.debug(CallerIdActivity.k, "onHomePressed: report nofill");
                StatsReceiver.o(listener.this$0, "noshow_noactivity", null);
                StatsReceiver.e(listener.this$0.getApplicationContext(), "ActivityNoFill", null);
                IntentUtil.e(listener.this$0, "noshow_noactivity", IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics, "");
            }
            listener.this$0.G0 = true;
            listener.this$0.X();
            listener.this$0.N();
        }
        // K() runs only for a nonzero B0, and B0 is then zeroed. A destroy pass that follows
        // therefore finds 0 and only logs "no total time".
        if (listener.this$0.B0 != 0.0d) {
            listener.this$0.K();
        } else {
            AdLog.debug(CallerIdActivity.k, "onDestroy: no total time");
        }
        listener.this$0.B0 = 0.0d;
        listener.this$0.E0.a();
        listener.this$0.R();
    }
}
