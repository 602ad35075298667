/*
 * Dismisses the settings dialog and then turns the notification toggle on, whichever button was
 * pressed.
 */
package app.ui.listeners.settings;

import android.content.DialogInterface;

import com.zennolin.cleaner.screen.setting.SettingActivity;

import java.util.Objects;

public final class NotificationDialogListener implements DialogInterface.OnClickListener {
   public final SettingActivity settingActivity;

   public final void onClick(DialogInterface dialog, int which) {
      SettingActivity activity = this.settingActivity;
      Objects.requireNonNull(activity);
      dialog.dismiss();
      // Only the switch changes here, and no preference is written.
      activity.swNotificationToggle.setChecked(true);
   }

   public NotificationDialogListener(SettingActivity settingActivity) {
      this.settingActivity = settingActivity;
   }
}
