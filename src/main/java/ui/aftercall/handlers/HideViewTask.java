/*
 * Sets the visibility of activity.e0 to 8 when run; Android requires this to happen on the thread
 * that owns that view.
 */
package ui.aftercall.handlers;

import com.calldorado.ui.aftercall.CallerIdActivity;

public final class HideViewTask implements Runnable {
    private final CallerIdActivity activity;

    public HideViewTask(CallerIdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.e0.setVisibility(8);
    }
}
