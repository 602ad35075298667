/*
 * Handles taps in the app icon list on the game boost screen. A null package name opens the app
 * picker in GAME_BOOST mode. Otherwise it starts a TaskListBoost scan, shows the boost overlay
 * with the chosen app's icon and animates it. It also posts a LaunchAppRunnable that hides the
 * overlay and opens the app three seconds later.
 */
package app.zalmenia.listeners;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.zennolin.cleaner.adapter.AppIconAdapter;
import com.zennolin.cleaner.data.TaskListBoost;
import com.zennolin.cleaner.screen.zalmenia.ZalmeNiaActivity;
import com.zennolin.cleaner.screen.listAppSelect.AppSelectActivity;
import com.github.raltaria.AnimationComposer;
import com.github.raltaria.AnimatorBuilder;

public final class ZalmeNiaAppClickListener implements AppIconAdapter.OnClickItemListener {
   public final ZalmeNiaActivity activity;

   @Override
   public final void onItemClick(String _packageName) {
      ZalmeNiaActivity zalmeNiaActivity = this.activity;
      if (_packageName == null) {
         AppSelectActivity.start(zalmeNiaActivity, AppSelectActivity.TYPE_SCREEN.GAME_BOOST);
      } else {
         new TaskListBoost(new ZalmeNiaActivity.GameBoostScanListener(zalmeNiaActivity)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

         try {
            // If the package is not found, the error is logged and the previous icon stays, but
            // the boost and the launch still go ahead.
            Drawable _drawable = zalmeNiaActivity.getPackageManager().getApplicationIcon(_packageName);
            zalmeNiaActivity.imIconApp.setImageDrawable(_drawable);
         } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
         }

         zalmeNiaActivity.llAnimationBoost.setVisibility(View.VISIBLE);
         // Pulsing scale animation on the app icon
         AnimatorBuilder iconAnimator = AnimationComposer.with(zalmeNiaActivity.imIconApp);
         // The scale pulses from 0.9 to 1.1 and back to 1.0 over 300 ms, repeated 10000 times,
         // about 50 minutes. Both axes share one value array, so they stay in step.
         iconAnimator.composer.repeatCount = 10000;
         float[] scaleValues = new float[]{0.9F, 1.1F, 1.0F};
         iconAnimator.addFloat("scaleX", scaleValues);
         iconAnimator.addFloat("scaleY", scaleValues);
         iconAnimator.composer.duration = 300;
         iconAnimator.start();
         // Pivot type 1 with 0.5 rotates around the view's own center. A repeat count of -1 loops
         // forever at one turn per 300 ms, until LaunchAppRunnable clears it.
         RotateAnimation _anim = new RotateAnimation(0.0F, 360.0F, 1, 0.5F, 1, 0.5F);
         _anim.setDuration(300L);
         _anim.setFillAfter(true);
         _anim.setRepeatCount(-1);
         _anim.setInterpolator(new LinearInterpolator());
         zalmeNiaActivity.imRocketBoost.startAnimation(_anim);
         (new Handler()).postDelayed(new LaunchAppRunnable(zalmeNiaActivity, _packageName), 3000L);
      }

   }

   public ZalmeNiaAppClickListener(ZalmeNiaActivity activity) {
      this.activity = activity;
   }
}
