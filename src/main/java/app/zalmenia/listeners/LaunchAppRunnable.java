/*
 * Delayed end of the game boost: removes the boost overlay, stops the rocket animation and opens
 * the chosen app through its launch intent.
 */
package app.zalmenia.listeners;

import android.view.View;
import android.widget.Toast;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.screen.zalmenia.ZalmeNiaActivity;

public final class LaunchAppRunnable implements Runnable {
   public final ZalmeNiaActivity activity;
   public final String packageName;

   @Override
   public final void run() {
      ZalmeNiaActivity zalmeNiaActivity = this.activity;
      String packageName = this.packageName;

      // The overlay is hidden before the launch attempt, so it also disappears when the launch
      // fails.
      zalmeNiaActivity.llAnimationBoost.setVisibility(View.GONE);
      zalmeNiaActivity.imRocketBoost.clearAnimation();

      // Any exception thrown while resolving or starting the launch intent is caught and shown as
      // the app-not-exist toast instead of crashing.
      try {
         zalmeNiaActivity.startActivity(zalmeNiaActivity.getPackageManager().getLaunchIntentForPackage(packageName));
      } catch (Exception e) {
         Toast.makeText(zalmeNiaActivity, zalmeNiaActivity.getString(R.string.app_not_exist), Toast.LENGTH_LONG)
            .show();
      }
   }

   public LaunchAppRunnable(ZalmeNiaActivity activity, String packageName) {
      this.activity = activity;
      this.packageName = packageName;
   }
}
