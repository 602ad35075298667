/*
 * Moves work onto the UI thread by running a new ResetTapCounterTask through
 * activity.runOnUiThread.
 */
package app.ui.settings.listeners;

import com.calldorado.ui.settings.SettingsActivity;

public final class UiThreadRunnable implements Runnable {
    public final SettingsActivity activity;

    @Override
    public final void run() {
        // runOnUiThread runs the task at once when already on the UI thread, and otherwise queues
        // it there.
        activity.runOnUiThread(new ResetTapCounterTask(activity));
    }

    public UiThreadRunnable(SettingsActivity activity) {
        this.activity = activity;
    }
}
