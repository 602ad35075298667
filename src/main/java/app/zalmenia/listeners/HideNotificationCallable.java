/*
 * Applies the hide-notification setting: ticks the activity's checkbox, then saves true under the
 * "hide notification" preference key through TextBuilders.saveBooleanAsync. The checkbox is set
 * before the value is saved, and the call always returns null.
 */
package app.zalmenia.listeners;

import com.zennolin.cleaner.screen.zalmenia.ZalmeNiaActivity;
import com.zennolin.cleaner.utils.PreferenceUtils;

import java.util.concurrent.Callable;

import app.text.TextBuilders;

public final class HideNotificationCallable implements Callable {
   public final ZalmeNiaActivity activity;

   @Override
   public final Object call() {
      ZalmeNiaActivity activity = this.activity;
      activity.cbHideNotification.setChecked(true);

      TextBuilders.saveBooleanAsync(PreferenceUtils.sharedPreferences, "hide notification", true);
      return null;
   }

   public HideNotificationCallable(ZalmeNiaActivity activity) {
      this.activity = activity;
   }
}
