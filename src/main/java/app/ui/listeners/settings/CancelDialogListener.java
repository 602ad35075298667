/*
 * Cancels a settings dialog when one of its buttons is pressed, through one shared stateless
 * instance, without looking at which button it was.
 */
package app.ui.listeners.settings;

import android.content.DialogInterface;

import com.zennolin.cleaner.screen.setting.SettingActivity;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
   public static final CancelDialogListener INSTANCE = new CancelDialogListener();

   public final void onClick(DialogInterface dialog, int which) {
      int requestCode = SettingActivity.requestCode;
      dialog.cancel();
   }
}
