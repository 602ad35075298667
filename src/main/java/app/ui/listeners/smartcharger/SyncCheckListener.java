/*
 * Reacts to the sync switch on the smart charger screen: it passes the sync status label and the
 * new state to updateStatus and stores the state under "recharger syncchonized".
 */
package app.ui.listeners.smartcharger;

import android.widget.CompoundButton;

import com.zennolin.cleaner.screen.smartCharger.SmartChargerActivity;
import com.zennolin.cleaner.utils.PreferenceUtils;

public final class SyncCheckListener implements CompoundButton.OnCheckedChangeListener {
   public final SmartChargerActivity smartChargerActivity;

   public final void onCheckedChanged(CompoundButton button, boolean checked) {
      SmartChargerActivity activity = this.smartChargerActivity;
      activity.updateStatus(activity.tvStatusSync, checked);
      // The master switch also writes false to this key when it is turned off.
      PreferenceUtils.putBoolean("recharger syncchonized", checked);
   }

   public SyncCheckListener(SmartChargerActivity smartChargerActivity) {
      this.smartChargerActivity = smartChargerActivity;
   }
}
