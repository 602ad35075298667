/*
 * Opens LicensesActivity when tapped, using the settings activity both as the Context for the
 * Intent and as the launcher.
 */
package app.ui.settings.listeners;

import android.content.Intent;
import android.view.View;

import com.calldorado.ui.settings.LicensesActivity;
import com.calldorado.ui.settings.SettingsActivity;

import java.util.Objects;

public final class LicensesClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    @Override
    public final void onClick(View view) {
        // Fails at once with NullPointerException if the listener was built with a null activity.
        Objects.requireNonNull(activity);
        activity.startActivity(new Intent(activity, LicensesActivity.class));
    }

    public LicensesClickListener(SettingsActivity activity) {
        this.activity = activity;
    }
}
