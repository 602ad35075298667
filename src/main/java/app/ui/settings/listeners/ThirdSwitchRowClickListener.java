/*
 * Lets a tap anywhere on the row toggle V0 as if the user had pressed it.
 */
package app.ui.settings.listeners;

import android.view.View;

import com.calldorado.ui.settings.SettingsActivity;

public final class ThirdSwitchRowClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    @Override
    public final void onClick(View view) {
        // Pressed is set first so a checked-change listener that tests V0.isPressed() accepts the
        // toggle.
        activity.V0.setPressed(true);
        activity.V0.toggle();
    }

    public ThirdSwitchRowClickListener(SettingsActivity activity) {
        this.activity = activity;
    }
}
