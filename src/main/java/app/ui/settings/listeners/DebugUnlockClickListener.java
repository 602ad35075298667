/*
 * Works with TapCounterClickListener, which raises q1. A tap here inverts the f() flag through d,
 * calls P, and passes the new flag text to the snackbar helper. It resets q1 every time, so a
 * later count always starts from zero.
 */
package app.ui.settings.listeners;

import android.view.View;

import app.text.TextBuilders;

import com.calldorado.ui.settings.SettingsActivity;
import com.calldorado.util.SnackbarUtil;

public final class DebugUnlockClickListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public DebugUnlockClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity settingsActivity = this.activity;
        SettingsActivity settingsActivity2 = this.activity;

        // Flip the debug flag only when exactly two taps were counted, then reset the counter
        int q1 = settingsActivity2.q1;
        if (q1 > 0 && q1 == 2) {
            // The flag is read back with f() after d writes it, so the snackbar text carries the
            // stored value, for example true after it was false.
            settingsActivity2.m.d.a().d(settingsActivity2, !settingsActivity2.m
                    .d.a().f());
            settingsActivity2.P();
            SnackbarUtil.d(settingsActivity2, settingsActivity2.Y,
                    TextBuilders.newBuilderWith("").append(settingsActivity2.m.d.a().f()).toString());
        }
        settingsActivity2.q1 = 0;
    }
}
