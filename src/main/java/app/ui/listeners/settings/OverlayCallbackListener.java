/*
 * Receives the overlay permission result for the settings screen and passes the activity on to a
 * library call only when permission was granted, so a refusal does nothing.
 */
package app.ui.listeners.settings;

import com.zennolin.cleaner.screen.setting.SettingActivity;
import com.calldorado.Calldorado;

import java.util.Objects;

public final class OverlayCallbackListener implements Calldorado.OverlayCallback {
   public final SettingActivity settingActivity;

   public final void a(boolean granted) {
      SettingActivity activity = this.settingActivity;
      Objects.requireNonNull(activity);
      if (granted) {
         Calldorado.g(activity);
      }
   }

   public OverlayCallbackListener(SettingActivity activity) {
      this.settingActivity = activity;
   }
}
