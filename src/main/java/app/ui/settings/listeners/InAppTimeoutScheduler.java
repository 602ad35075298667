/*
 * When run on any thread, posts an InAppTimeoutTask to the activity's UI thread unless j1 is
 * already true. Once j1 is set, the timeout work is skipped.
 */
package app.ui.settings.listeners;

import com.calldorado.ui.settings.SettingsActivity;

public final class InAppTimeoutScheduler implements Runnable {

    public final SettingsActivity activity;

    public InAppTimeoutScheduler(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void run() {
        SettingsActivity settingsActivity = this.activity;
        // j1 is tested again inside the task, since it can change between this check and the
        // posted task running.
        if (!settingsActivity.j1) {
            settingsActivity.runOnUiThread(new InAppTimeoutTask(settingsActivity));
        }
    }
}
