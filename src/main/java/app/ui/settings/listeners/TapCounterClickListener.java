/*
 * Counts taps in q1. The first tap of a window sets r1 and posts a UiThreadRunnable on p1 to run
 * 2000 ms later; later taps in the window only add to q1. DebugUnlockClickListener reads q1 and
 * acts when it equals 2.
 */
package app.ui.settings.listeners;

import android.view.View;

import com.calldorado.ui.settings.SettingsActivity;

public final class TapCounterClickListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public TapCounterClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity settingsActivity = this.activity;
        SettingsActivity settingsActivity2 = this.activity;
        settingsActivity.q1++;
        settingsActivity2 = this.activity;

        // Three taps inside 2000 ms make q1 equal 3 but post only one runnable, because r1 is
        // already true after the first tap.
        if (!settingsActivity2.r1) {
            settingsActivity2 = this.activity;
            settingsActivity2.r1 = true;
            settingsActivity2.p1.postDelayed(new UiThreadRunnable(this.activity), 2000L);
        }
    }
}
