/*
 * Applies a change of the dark mode switch: stores it in two settings stores, logs both,
 * broadcasts "DARK_MODE_EVENT" inside the app and then calls activity.a0(). Unlike the other check
 * listeners it has no isPressed guard, so a programmatic change runs the same path.
 */
package app.ui.settings.listeners;

import android.content.Intent;
import android.widget.CompoundButton;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ads.AdLog;
import ads.InvestigationPrefs;

import app.text.TextBuilders;

import com.calldorado.Calldorado;
import com.calldorado.ui.settings.SettingsActivity;

public final class DarkModeCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Only turning dark mode on makes the static f call with "dark_mode_enabled"; turning it
        // off skips it.
        if (isChecked) {
            Calldorado.f(activity.y,
                    "dark_mode_enabled");
        }

        // This flag is saved as true whether the switch is now on or off.
        InvestigationPrefs.saveDarkModeChecked(
                activity.y,
                "dark_mod_default_checked",
                true);

        activity.t.JnW(isChecked);
        activity
                .m
                .d
                .e()
                .k(isChecked);

        // The log reads back both stored values, so any difference between the two stores shows up
        // here.
        AdLog.log(SettingsActivity.k,
                TextBuilders.newBuilderWith("darkmodeSwitch: ").append(activity.t.ZKK()).append(" ").append(activity
                        .m
                        .d
                        .e()
                        .v()).toString());

        Intent intent = new Intent("DARK_MODE_EVENT");
        // LocalBroadcastManager delivers only to receivers registered in this app process, and
        // a0() runs after sendBroadcast returns.
        LocalBroadcastManager.getInstance(activity)
                .sendBroadcast(intent);

        activity.a0();
    }

    public DarkModeCheckListener(SettingsActivity activity) {
        this.activity = activity;
    }
}
