/*
 * Reacts to R0 changing state, but only when the user pressed it; each such change stores the
 * value, sets g1, takes one of two follow-up paths and ends with activity.Z().
 */
package app.ui.settings.listeners;

import android.widget.CompoundButton;

import app.text.TextBuilders;

import com.calldorado.ui.settings.SettingsActivity;

public final class UnknownCallsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (activity.R0.isPressed()) {
            // The V call runs only when dhT() is true and activity.r is false, matching the rule
            // used for missed calls.
            if (activity.t.dhT() && !activity.r) {
                activity.V(TextBuilders.setSwitchChecked(activity.R0, false, "UnknownCalls"), activity.t.GeX());
            }
            activity.t.L1y(isChecked);
            activity.g1 = true;
            if (!isChecked) {
                // Unchecking passes the label text, R0 and code 4 to Y; checking calls S()
                // instead.
                activity.Y(activity.g0.getText().toString(), true, activity.R0, 4);
            } else {
                activity.S();
            }
            activity.Z();
        }
    }

    public UnknownCallsCheckListener(SettingsActivity activity) {
        this.activity = activity;
    }
}
