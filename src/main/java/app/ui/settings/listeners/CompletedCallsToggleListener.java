/*
 * Reacts to switch P0 only when the user pressed it. It may first call V, then stores the new
 * state through t.t53, sets g1, and calls Y when turned off or S when turned on. Z runs last on
 * every handled change.
 */
package app.ui.settings.listeners;

import android.widget.CompoundButton;

import app.text.TextBuilders;

import com.calldorado.ui.settings.SettingsActivity;

public final class CompletedCallsToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsActivity activity;

    public CompletedCallsToggleListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SettingsActivity settingsActivity = this.activity;
        SettingsActivity settingsActivity2 = this.activity;
        // isPressed is true only during a touch, so changes made by setChecked from code skip this
        // whole body.
        if (settingsActivity.P0.isPressed()) {
            settingsActivity2 = this.activity;

            // V runs only when t.CBu() is true and r is false. Its first argument is built from
            // P0, false and the "CompletedCalls" tag before V is called.
            if (settingsActivity2.t.CBu()) {
                settingsActivity2 = this.activity;

                if (!settingsActivity2.r) {
                    settingsActivity2 = this.activity;
                    settingsActivity2.V(TextBuilders.setSwitchChecked(settingsActivity2.P0, false, "CompletedCalls"), this.activity.t.eIS());
                }
            }

            settingsActivity2 = this.activity;
            // The state is stored even after the V branch, so the z delivered by the tap is what
            // gets saved.
            settingsActivity2.t.t53(z);
            settingsActivity2 = this.activity;
            settingsActivity2.g1 = true;
            if (!z) {
                settingsActivity2 = this.activity;
                // Turning off passes the e0 label text, the switch and 2 to Y. The dismissed-calls
                // listener passes 3 at this point instead.
                settingsActivity2.Y(settingsActivity2.e0.getText().toString(), true, settingsActivity2.P0, 2);
            } else {
                settingsActivity2 = this.activity;
                settingsActivity2.S();
            }
            settingsActivity2 = this.activity;
            settingsActivity2.Z();
        }
    }
}
