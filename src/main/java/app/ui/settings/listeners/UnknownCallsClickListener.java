/*
 * Starts the V flow on the settings activity with a Jla built from "UnknownCalls" and the value
 * from t.GeX(). This matches the contacts and missed-calls listeners.
 */
package app.ui.settings.listeners;

import android.view.View;

import ads.Jla;

import com.calldorado.ui.settings.SettingsActivity;

import java.util.Objects;

public final class UnknownCallsClickListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public UnknownCallsClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity settingsActivity = this.activity;

        String str = SettingsActivity.k;
        // Fails fast with NullPointerException on a null activity before V is called.
        Objects.requireNonNull(settingsActivity);
        settingsActivity.V(new Jla("UnknownCalls"), settingsActivity.t.GeX());
    }
}
