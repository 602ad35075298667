/*
 * Reacts to switch N0 only when the user pressed it. Turning it on either calls V, when t.K9G() is
 * true, or N; turning it off stores nothing here. Z runs after every handled change.
 */
package app.ui.settings.listeners;

import android.widget.CompoundButton;

import app.text.TextBuilders;

import com.calldorado.ui.settings.SettingsActivity;

public final class MissedCallsToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsActivity activity;

    public MissedCallsToggleListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SettingsActivity settingsActivity = this.activity;
        SettingsActivity settingsActivity2 = this.activity;
        // AcceptEulaCallback checks N0 from code, and that change is filtered out because
        // isPressed stays false.
        if (settingsActivity.N0.isPressed()) {
            if (z) {
                settingsActivity2 = this.activity;
                // The first argument to V is built from N0, false and "MissedCalls" before V runs.
                if (settingsActivity2.t.K9G()) {
                    settingsActivity2 = this.activity;
                    settingsActivity2.V(TextBuilders.setSwitchChecked(settingsActivity2.N0, false, "MissedCalls"), this.activity.t.yCh());
                } else {
                    settingsActivity2 = this.activity;
                    settingsActivity2.N();
                }
            }
            // Runs on both on and off presses, after any V or N call.
            settingsActivity2 = this.activity;
            settingsActivity2.Z();
        }
    }
}
