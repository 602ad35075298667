/*
 * Reacts to the brightness switch on the smart charger screen: it passes the brightness status
 * label and the new state to updateStatus and stores the state under "recharger brightness".
 */
package app.ui.listeners.smartcharger;

import android.widget.CompoundButton;

import com.zennolin.cleaner.screen.smartCharger.SmartChargerActivity;
import com.zennolin.cleaner.utils.PreferenceUtils;

public final class BrightnessCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SmartChargerActivity smartChargerActivity;

    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        SmartChargerActivity activity = this.smartChargerActivity;
        // Unlike the Wi-Fi and Bluetooth listeners, this one sets no on or off text on the label.
        activity.updateStatus(activity.tvStatusBrightness, checked);
        PreferenceUtils.putBoolean("recharger brightness", checked);
    }

    public BrightnessCheckListener(SmartChargerActivity smartChargerActivity) {
        super();
        this.smartChargerActivity = smartChargerActivity;
    }
}
