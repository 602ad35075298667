/*
 * Reacts to switch Q0 only when the user pressed it. It may first call V, then stores the state
 * through t.OFM, sets g1, and calls Y when turned off or S when turned on. Unlike the
 * completed-calls listener, it never calls Z.
 */
package app.ui.settings.listeners;

import android.widget.CompoundButton;

import app.text.TextBuilders;

import com.calldorado.ui.settings.SettingsActivity;

public final class DismissedCallsToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsActivity activity;

    public DismissedCallsToggleListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SettingsActivity settingsActivity = this.activity;
        SettingsActivity settingsActivity2 = this.activity;
        // Programmatic setChecked leaves isPressed false, so such changes are not saved here.
        if (settingsActivity.Q0.isPressed()) {
            settingsActivity2 = this.activity;

            // Both conditions sit in one test: V runs only when t.XMu() is true and r is false,
            // with the first argument built from Q0, false and "DismissedCalls".
            if (settingsActivity2.t.XMu() && !this.activity.r) {
                settingsActivity2 = this.activity;
                settingsActivity2.V(TextBuilders.setSwitchChecked(settingsActivity2.Q0, false, "DismissedCalls"), this.activity.t.L1y());
            }
            settingsActivity2 = this.activity;
            // Saved after the optional V call, using the z value from the tap.
            settingsActivity2.t.OFM(z);
            settingsActivity2 = this.activity;
            settingsActivity2.g1 = true;
            if (!z) {
                settingsActivity2 = this.activity;
                // Passes the f0 label, the switch and 3, where the completed-calls listener passes
                // 2.
                settingsActivity2.Y(settingsActivity2.f0.getText().toString(), true, settingsActivity2.Q0, 3);
            } else {
                settingsActivity2 = this.activity;
                settingsActivity2.S();
            }
        }
    }
}
