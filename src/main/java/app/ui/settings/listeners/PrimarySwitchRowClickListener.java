/*
 * Lets a tap anywhere on the row toggle P0 as if the user had pressed it.
 */
package app.ui.settings.listeners;

import android.view.View;

import com.calldorado.ui.settings.SettingsActivity;

public final class PrimarySwitchRowClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    @Override
    public final void onClick(View view) {
        // Pressed is set first so a checked-change listener that tests P0.isPressed() accepts the
        // toggle.
        activity.P0.setPressed(true);
        activity.P0.toggle();
    }

    public PrimarySwitchRowClickListener(SettingsActivity activity) {
        this.activity = activity;
    }
}
