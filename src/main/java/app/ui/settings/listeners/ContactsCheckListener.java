/*
 * Reacts to S0 changing state, but only when the user pressed it; each such change stores the new
 * value, sets g1 and ends with activity.Z().
 */
package app.ui.settings.listeners;

import android.widget.CompoundButton;

import app.text.TextBuilders;

import com.calldorado.ui.settings.SettingsActivity;

public final class ContactsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A programmatic setChecked leaves the view unpressed and is skipped here;
        // ContactsRowClickListener sets pressed before toggling, so taps on the row pass this
        // check.
        if (activity.S0.isPressed()) {
            if (activity.t.Az2()) {
                activity.V(TextBuilders.setSwitchChecked(activity.S0, false, "Contacts"), activity.t.JFU());
            }
            activity.t.eIS(isChecked);
            activity.g1 = true;
            if (!isChecked) {
                // Unchecking also passes the row label text, S0 and code 5 to Y.
                activity.Y(activity.i0.getText().toString(), true, activity.S0, 5);
            }
            activity.Z();
        }
    }

    public ContactsCheckListener(SettingsActivity activity) {
        this.activity = activity;
    }
}
