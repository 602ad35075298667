/*
 * Lets a tap on another view toggle switch O0. setPressed(true) comes first so that a
 * checked-change listener testing isPressed, as the call toggles here do, treats the toggle as a
 * user change.
 */
package app.ui.settings.listeners;

import android.view.View;

import com.calldorado.ui.settings.SettingsActivity;

public final class SecondaryToggleClickListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public SecondaryToggleClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity settingsActivity = this.activity;
        settingsActivity.O0.setPressed(true);
        settingsActivity.O0.toggle();
    }
}
