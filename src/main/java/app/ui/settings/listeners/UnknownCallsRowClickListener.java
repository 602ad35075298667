/*
 * Lets a tap anywhere on the row toggle U0 as if the user had pressed it.
 */
package app.ui.settings.listeners;

import android.view.View;

import com.calldorado.ui.settings.SettingsActivity;

public final class UnknownCallsRowClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    @Override
    public final void onClick(View view) {
        // Pressed is set first so a checked-change listener that tests U0.isPressed() accepts the
        // toggle.
        activity.U0.setPressed(true);
        activity.U0.toggle();
    }

    public UnknownCallsRowClickListener(SettingsActivity activity) {
        this.activity = activity;
    }
}
