/*
 * Starts the V flow on the settings activity with a Jla built from "Contacts" and the value from
 * t.JFU(). No switch is changed here.
 */
package app.ui.settings.listeners;

import android.view.View;

import ads.Jla;

import com.calldorado.ui.settings.SettingsActivity;

import java.util.Objects;

public final class ContactsClickListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public ContactsClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity settingsActivity = this.activity;

        String str = SettingsActivity.k;
        // Fails fast with NullPointerException on a null activity before V is called.
        Objects.requireNonNull(settingsActivity);
        settingsActivity.V(new Jla("Contacts"), settingsActivity.t.JFU());
    }
}
