/*
 * Starts DebugActivity only while f() on the value reached through m.d.a() is true. That is the
 * flag DebugUnlockClickListener inverts; while it is false the tap does nothing.
 */
package app.ui.settings.listeners;

import android.content.Intent;
import android.view.View;

import com.calldorado.ui.debug_dialog_items.DebugActivity;
import com.calldorado.ui.settings.SettingsActivity;

public final class OpenDebugClickListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public OpenDebugClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity settingsActivity = this.activity;
        SettingsActivity settingsActivity2 = this.activity;

        if (settingsActivity2.m.d.a().f()) {
            settingsActivity.startActivity(new Intent(settingsActivity2, DebugActivity.class));
        }
    }
}
