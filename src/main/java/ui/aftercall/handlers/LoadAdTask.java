/*
 * Starts an ad load by constructing s4K tagged INCOMING and AFTERCALL_INTENT, with the activity as
 * both of the first two arguments; that second slot is where LoadAdClickListener passes its
 * AdLoadCallback.
 */
package ui.aftercall.handlers;

import com.calldorado.ad.AdResultSet;
import com.calldorado.ad.s4K;
import com.calldorado.ui.aftercall.CallerIdActivity;

import java.util.Objects;

public final class LoadAdTask implements Runnable {
    private final CallerIdActivity activity;

    public LoadAdTask(CallerIdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CallerIdActivity activity = this.activity;
        String str = CallerIdActivity.k;
        Objects.requireNonNull(activity);
        new s4K(activity, activity, s4K.t53.INCOMING, AdResultSet.LoadedFrom.AFTERCALL_INTENT);
    }
}
