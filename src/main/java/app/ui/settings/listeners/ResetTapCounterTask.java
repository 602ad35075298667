/*
 * Clears the tap count q1 and the r1 flag that TapCounterClickListener sets. The next tap then
 * opens a new counting window.
 */
package app.ui.settings.listeners;

import com.calldorado.ui.settings.SettingsActivity;

public final class ResetTapCounterTask implements Runnable {

    public final SettingsActivity activity;

    public ResetTapCounterTask(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void run() {
        SettingsActivity settingsActivity = this.activity;
        settingsActivity.q1 = 0;
        settingsActivity.r1 = false;
    }
}
