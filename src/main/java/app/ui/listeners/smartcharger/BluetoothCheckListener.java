/*
 * Reacts to the Bluetooth switch on the smart charger screen: the status label shows the on or off
 * string, updateStatus gets that label and the state, and the state is stored under "recharger
 * bluetooth".
 */
package app.ui.listeners.smartcharger;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.screen.smartCharger.SmartChargerActivity;
import com.zennolin.cleaner.utils.PreferenceUtils;

public final class BluetoothCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SmartChargerActivity smartChargerActivity;

    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        SmartChargerActivity activity = this.smartChargerActivity;
        TextView statusView = activity.tvStatusBluetooth;
        // The text is set first, so updateStatus works on a label that already shows the new
        // state.
        String statusText = activity.getString(checked ? R.string.on : R.string.off);
        statusView.setText(statusText);
        activity.updateStatus(activity.tvStatusBluetooth, checked);
        PreferenceUtils.putBoolean("recharger bluetooth", checked);
    }

    public BluetoothCheckListener(SmartChargerActivity smartChargerActivity) {
        super();
        this.smartChargerActivity = smartChargerActivity;
    }
}
