/*
 * Reacts to the Wi-Fi switch on the smart charger screen: the status label shows the on or off
 * string, updateStatus gets that label and the state, and the state is stored under "recharger
 * wifi".
 */
package app.ui.listeners.smartcharger;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.screen.smartCharger.SmartChargerActivity;
import com.zennolin.cleaner.utils.PreferenceUtils;

public final class WifiCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SmartChargerActivity smartChargerActivity;

    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        SmartChargerActivity activity = this.smartChargerActivity;
        TextView statusView = activity.tvStatusWifi;
        String statusText = activity.getString(checked ? R.string.on : R.string.off);
        statusView.setText(statusText);
        activity.updateStatus(activity.tvStatusWifi, checked);
        // The master switch also writes this same key directly each time it changes.
        PreferenceUtils.putBoolean("recharger wifi", checked);
    }

    public WifiCheckListener(SmartChargerActivity smartChargerActivity) {
        super();
        this.smartChargerActivity = smartChargerActivity;
    }
}
