/*
 * Lets a tap anywhere on the row toggle Q0 as if the user had pressed it.
 */
package app.ui.settings.listeners;

import android.view.View;

import com.calldorado.ui.settings.SettingsActivity;

public final class DismissedRowClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    @Override
    public final void onClick(View view) {
        // Pressed is set first so a checked-change listener that tests Q0.isPressed() accepts the
        // toggle.
        activity.Q0.setPressed(true);
        activity.Q0.toggle();
    }

    public DismissedRowClickListener(SettingsActivity activity) {
        this.activity = activity;
    }
}
