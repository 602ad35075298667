/*
 * Lets a tap anywhere on the row toggle S0 as if the user had pressed it.
 */
package app.ui.settings.listeners;

import android.view.View;

import com.calldorado.ui.settings.SettingsActivity;

public final class ContactsRowClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    @Override
    public final void onClick(View view) {
        // Pressed must be set before toggle so ContactsCheckListener treats the change as a user
        // action.
        activity.S0.setPressed(true);
        activity.S0.toggle();
    }

    public ContactsRowClickListener(SettingsActivity activity) {
        this.activity = activity;
    }
}
