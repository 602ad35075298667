package app.ui.settings.listeners;

import android.view.View;

import com.calldorado.ui.settings.SettingsActivity;

/**
 * Lets a tap on another view toggle switch R0, setting it pressed first so that listeners testing
 * isPressed see a user change.
 */
public final class ToggleClickListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public ToggleClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity settingsActivity = this.activity;
        settingsActivity.R0.setPressed(true);
        settingsActivity.R0.toggle();
    }
}
