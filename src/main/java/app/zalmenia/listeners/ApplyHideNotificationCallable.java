/*
 * Callable that passes a HideNotificationCallable to the activity's runWithPermission, so that
 * method applies the hide-notification change rather than this call doing it directly; it always
 * returns null.
 */
package app.zalmenia.listeners;

import com.zennolin.cleaner.screen.zalmenia.ZalmeNiaActivity;

import java.util.concurrent.Callable;

public final class ApplyHideNotificationCallable implements Callable {
   public final ZalmeNiaActivity activity;

   @Override
   public final Object call() throws Exception {
      var activity = this.activity;
      activity.runWithPermission(new HideNotificationCallable(activity));
      return null;
   }

   public ApplyHideNotificationCallable(ZalmeNiaActivity activity) {
      this.activity = activity;
   }
}
