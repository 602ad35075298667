/*
 * Saves each change of the battery-full notification switch under "turn on notifi battery full",
 * through one shared stateless instance.
 */
package app.ui.listeners.smartcharger;

import android.widget.CompoundButton;

import com.zennolin.cleaner.screen.smartCharger.SmartChargerActivity;
import com.zennolin.cleaner.utils.PreferenceUtils;

import app.text.TextBuilders;

public final class BatteryFullCheckListener implements CompoundButton.OnCheckedChangeListener {
   public static final BatteryFullCheckListener INSTANCE = new BatteryFullCheckListener();

   public final void onCheckedChanged(CompoundButton button, boolean checked) {
      int requestCode = SmartChargerActivity.requestCode;
      // The new checked state is stored as it is, so changes made in code through setChecked are
      // saved too.
      TextBuilders.saveBooleanAsync(PreferenceUtils.sharedPreferences, "turn on notifi battery full", checked);
   }
}
