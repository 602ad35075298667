/*
 * Reacts to O0 changing state, but only when the user pressed it; each such change stores the
 * value, sets g1, takes one of two follow-up paths and ends with activity.Z().
 */
package app.ui.settings.listeners;

import android.widget.CompoundButton;

import app.text.TextBuilders;

import com.calldorado.ui.settings.SettingsActivity;

public final class MissedCallsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (activity.O0.isPressed()) {
            // Unlike the contacts and location listeners, the V call also requires activity.r to
            // be false.
            if (activity.t.K9G() && !activity.r) {
                activity.V(TextBuilders.setSwitchChecked(activity.O0, false, "MissedCalls"), activity.t.yCh());
            }
            activity.t.s4K(isChecked);
            activity.g1 = true;
            if (!isChecked) {
                // Unchecking passes the label text, O0 and code 1 to Y; checking calls S()
                // instead.
                activity.Y(activity.d0.getText().toString(), true, activity.O0, 1);
            } else {
                activity.S();
            }
            activity.Z();
        }
    }

    public MissedCallsCheckListener(SettingsActivity activity) {
        this.activity = activity;
    }
}
