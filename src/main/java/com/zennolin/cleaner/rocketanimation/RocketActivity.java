/*
 * Supplies the rocket animation for the launch screen. A one-shot dust burst is emitted at the
 * rocket, and the rocket is moved up by one full screen height over 5 seconds with sharply
 * increasing speed. 450 ms after the flight ends, the activity finishes and asks FullAdsUtil for a
 * full-screen ad whose key depends on isShortCut.
 */
package com.zennolin.cleaner.rocketanimation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.animation.AccelerateInterpolator;

import com.zennolin.cleaner.R;
import com.plattysoft.leonids.ParticleSystem;

public class RocketActivity extends BaseAnimationActivity {

    @Override
    protected void onStartAnimation() {
        // At most 80 particles, each living 2500 ms; oneShot emits 100 from the rocket view.
        new ParticleSystem(this, 80, R.drawable.dust, 2500)
                .setSpeedRange(0.2f, 1f)
                .oneShot(findViewById(R.id.rocket), 100);
        // Ends at minus the screen height; with 1920 px the rocket finishes at -1920, above the
        // top wherever it started on screen.
        final ValueAnimator rocketAnimator = ValueAnimator.ofFloat(0.0f, -mScreenHeight);
        // Update listener
        rocketAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float offset = (float) animation.getAnimatedValue();
                mRocket.setTranslationY(offset);
            }
        });
        // When the rocket has flown off, close and show the full-screen ad
        rocketAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                        // Both branches use the same title and "Boosted By <RAM_USED>" message;
                        // only the ad key differs, "app_short_cut" or "ram_key".
                        if (isShortCut) {
                            fullAdsUtil.showFullAdsCustom(RocketActivity.this, "app_short_cut"
                                    , "Ram Boosted"
                                    , "Boosted By " + RAM_USED, true);
                        } else {
                            fullAdsUtil.showFullAdsCustom(RocketActivity.this, "ram_key"
                                    , "Ram Boosted"
                                    , "Boosted By " + RAM_USED, true);
                        }
                    }
                }, 450L);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // A factor of 3 gives progress t^6, so at half time (2500 ms) the rocket has covered only
        // 1/64 of the distance, about 30 px of 1920, and most of the climb happens near the end.
        rocketAnimator.setInterpolator(new AccelerateInterpolator(3f));
        rocketAnimator.setDuration(DEFAULT_ANIMATION_DURATION);
        rocketAnimator.start();
    }
}
