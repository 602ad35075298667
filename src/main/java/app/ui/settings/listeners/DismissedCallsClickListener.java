/*
 * Forwards a tap to activity.V with a SettingsEvent tagged "DismissedCalls" and the current value
 * of activity.t.L1y().
 */
package app.ui.settings.listeners;

import android.view.View;

import ads.SettingsEvent;

import com.calldorado.ui.settings.SettingsActivity;

import java.util.Objects;

public final class DismissedCallsClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    @Override
    public final void onClick(View view) {
        // Fails at once with NullPointerException if the listener was built with a null activity.
        Objects.requireNonNull(activity);
        activity.V(new SettingsEvent("DismissedCalls"), activity.t.L1y());
    }

    public DismissedCallsClickListener(SettingsActivity activity) {
        this.activity = activity;
    }
}
