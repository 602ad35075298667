/*
 * When run, calls the activity's L with the string "Network on available"; when and on which
 * thread this happens depends on whoever posts the task.
 */
package ui.aftercall.handlers;

import com.calldorado.ui.aftercall.CallerIdActivity;

public final class NetworkAvailableTask implements Runnable {
    private final CallerIdActivity activity;

    public NetworkAvailableTask(CallerIdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CallerIdActivity activity = this.activity;
        String str = CallerIdActivity.k;
        activity.L("Network on available");
    }
}
