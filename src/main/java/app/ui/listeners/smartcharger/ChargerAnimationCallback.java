/*
 * Runs when a YoYo animation on the smart charger screen calls back, and hides the charger splash
 * layout.
 */
package app.ui.listeners.smartcharger;

import android.animation.Animator;

import com.zennolin.cleaner.screen.smartCharger.SmartChargerActivity;
import com.daimajia.androidanimations.library.YoYo;

public final class ChargerAnimationCallback implements YoYo.AnimatorCallback {
   public final SmartChargerActivity smartChargerActivity;

   public final void call(Animator animator) {
      // 8 is View.GONE, so the splash layout is hidden and also gives up its space in the layout.
      this.smartChargerActivity.llSplashCharger.setVisibility(8);
   }

   public ChargerAnimationCallback(SmartChargerActivity smartChargerActivity) {
         this.smartChargerActivity = smartChargerActivity;
   }
}
