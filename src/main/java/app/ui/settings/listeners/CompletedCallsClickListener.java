/*
 * Forwards a tap to activity.V with a SettingsEvent tagged "CompletedCalls" and the current value
 * of activity.t.eIS().
 */
package app.ui.settings.listeners;

import android.view.View;

import ads.SettingsEvent;

import com.calldorado.ui.settings.SettingsActivity;

import java.util.Objects;

public final class CompletedCallsClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    @Override
    public final void onClick(View view) {
        // Fails at once with NullPointerException if the listener was built with a null activity.
        Objects.requireNonNull(activity);
        activity.V(new SettingsEvent("CompletedCalls"), activity.t.eIS());
    }

    public CompletedCallsClickListener(SettingsActivity activity) {
        this.activity = activity;
    }
}
