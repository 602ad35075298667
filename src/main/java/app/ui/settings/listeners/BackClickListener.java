/*
 * Makes a view act like the system back key by calling onBackPressed. Any back handling the
 * activity overrides also runs for this tap.
 */
package app.ui.settings.listeners;

import android.view.View;

import com.calldorado.ui.settings.SettingsActivity;

/**
 * Wired to a view so a tap behaves like the back key.
 */
public final class BackClickListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public BackClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity settingsActivity = this.activity;
        String str = SettingsActivity.k;

        settingsActivity.onBackPressed();
    }
}
