/*
 * Reacts to T0 changing state, but only when the user pressed it; each such change stores the
 * value through x7c, sets g1 and ends with activity.Z().
 */
package app.ui.settings.listeners;

import android.widget.CompoundButton;

import app.text.TextBuilders;

import com.calldorado.ui.settings.SettingsActivity;

public final class YourLocationCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A programmatic setChecked leaves T0 unpressed and is skipped here;
        // LocationRowClickListener sets pressed first, so taps on the row get through.
        if (activity.T0.isPressed()) {
            if (activity.t.gdS()) {
                activity.V(TextBuilders.setSwitchChecked(activity.T0, false, "YourLocation"), activity.t.SkD());
            }
            activity.t.x7c(isChecked);
            activity.g1 = true;
            if (!isChecked) {
                // Only unchecking calls Y, passing the label text, T0 and code 6; there is no path
                // for checking.
                activity.Y(activity.j0.getText().toString(), true, activity.T0, 6);
            }
            activity.Z();
        }
    }

    public YourLocationCheckListener(SettingsActivity activity) {
        this.activity = activity;
    }
}
