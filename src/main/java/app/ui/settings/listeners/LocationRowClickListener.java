/*
 * Lets a tap anywhere on the row toggle T0 as if the user had pressed it.
 */
package app.ui.settings.listeners;

import android.view.View;

import com.calldorado.ui.settings.SettingsActivity;

public final class LocationRowClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    @Override
    public final void onClick(View view) {
        // Pressed must be set before toggle so YourLocationCheckListener treats the change as a
        // user action.
        activity.T0.setPressed(true);
        activity.T0.toggle();
    }

    public LocationRowClickListener(SettingsActivity activity) {
        this.activity = activity;
    }
}
