/*
 * Calls finish() on the held activity when run, so finishing can be queued as a task and carried
 * out later on whichever thread runs it.
 */
package ui.aftercall.handlers;

import com.calldorado.ui.aftercall.CallerIdActivity;

public final class FinishActivityTask implements Runnable {
    private final CallerIdActivity activity;

    public FinishActivityTask(CallerIdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CallerIdActivity activity = this.activity;
        String str = CallerIdActivity.k;
        activity.finish();
    }
}
