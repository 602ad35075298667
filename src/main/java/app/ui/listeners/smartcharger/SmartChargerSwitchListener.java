/*
 * Applies the master smart charger switch to the rest of the screen. It saves the master state,
 * and the Wi-Fi and brightness switches take the same checked state. All four child switches are
 * enabled or disabled along with it, and the settings block is dimmed when it is off.
 */
package app.ui.listeners.smartcharger;

import android.widget.CompoundButton;

import com.zennolin.cleaner.screen.smartCharger.SmartChargerActivity;
import com.zennolin.cleaner.utils.PreferenceUtils;

import app.text.TextBuilders;

import java.util.Objects;

public final class SmartChargerSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SmartChargerActivity smartChargerActivity;

    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        SmartChargerActivity activity = this.smartChargerActivity;
        Objects.requireNonNull(activity);
        TextBuilders.saveBooleanAsync(PreferenceUtils.sharedPreferences, "on off smart charger", checked);
        // Wi-Fi and brightness are checked and stored to match the master switch both when it is
        // turned on and when it is turned off.
        activity.swWifi.setChecked(checked);
        activity.swBrightness.setChecked(checked);
        activity.swWifi.setEnabled(checked);
        activity.swBrightness.setEnabled(checked);
        activity.swSynchronized.setEnabled(checked);
        activity.swBluetooth.setEnabled(checked);
        PreferenceUtils.putBoolean("recharger wifi", checked);
        PreferenceUtils.putBoolean("recharger brightness", checked);
        // Turning the master on leaves the sync and Bluetooth switches as they were, only enabled.
        // Turning it off clears them and their stored values as well, so all four child
        // preferences end up false.
        if (checked) {
            activity.llSettingsCharger.setEnabled(true);
            activity.llSettingsCharger.setAlpha(1F);
        } else {
            activity.swSynchronized.setChecked(false);
            activity.swBluetooth.setChecked(false);
            PreferenceUtils.putBoolean("recharger bluetooth", false);
            PreferenceUtils.putBoolean("recharger syncchonized", false);
            activity.llSettingsCharger.setEnabled(false);
            // An alpha of 0.6 dims the disabled block, and 1 brings it back to full.
            activity.llSettingsCharger.setAlpha(0.6F);
        }

    }

    public SmartChargerSwitchListener(SmartChargerActivity smartChargerActivity) {
        super();
        this.smartChargerActivity = smartChargerActivity;
    }
}
