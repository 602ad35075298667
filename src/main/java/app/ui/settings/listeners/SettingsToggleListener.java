/*
 * Saves every checked change, whether from code or from the user, through t.Eur(z) and sets g1.
 * Unlike the call toggles, it has no isPressed check.
 */
package app.ui.settings.listeners;

import android.widget.CompoundButton;

import com.calldorado.ui.settings.SettingsActivity;

public final class SettingsToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsActivity activity;

    public SettingsToggleListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SettingsActivity settingsActivity = this.activity;
        settingsActivity.t.Eur(z);
        settingsActivity = this.activity;
        settingsActivity.g1 = true;
    }
}
