/*
 * Runs a rocket-launch screen that a subclass drives through onStartAnimation. onCreate records
 * the shortcut flag and the used-RAM text, then after 850 ms starts the subclass rocket animation
 * and a looping cloud scroll. Each onResume stores the screen height in mScreenHeight and, after
 * 900 ms, plays the blue-star animation, followed 450 ms after it ends by the yellow-star one.
 * onResume normally runs before the 850 ms launch delay expires, so mRocket and mScreenHeight are
 * set by the time the subclass reads them.
 */
package com.zennolin.cleaner.rocketanimation;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.zennolin.cleaner.R;
import engine.app.campaign.FullAdsUtil;
import com.zennolin.cleaner.util.Utility;

import tyrantgit.explosionfield.ExplosionField;

public abstract class BaseAnimationActivity extends AppCompatActivity {
    /**
     * Rocket flight length in milliseconds; the cloud loop runs at 0.6 of it, i.e. 3000 ms per
     * pass.
     */
    public static final long DEFAULT_ANIMATION_DURATION = 5000L;
    /**
     * Static, so every instance shares it and each onCreate overwrites it; subclasses put it in
     * the post-animation ad message.
     */
    protected static String RAM_USED;
    protected FullAdsUtil fullAdsUtil;
    protected View mRocket;
    protected float mScreenHeight;
    /**
     * Stays false unless the launching intent has extras with "isShortCut" set to true.
     */
    public  boolean isShortCut;
    private RelativeLayout parent;
    private ExplosionField explosion;
    private Rect mDisplaySize = new Rect();
    /**
     * Kept so onDestroy can cancel the infinitely repeating cloud animator.
     */
    private ValueAnimator mCloudAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rocket_activity);

        fullAdsUtil = new FullAdsUtil();
        // getExtras is null when the intent carries no extras, and then the flag keeps its default
        // false.
        if(getIntent().getExtras() != null){
            isShortCut = getIntent().getExtras().getBoolean("isShortCut");
        }
        RAM_USED =  Utility.getExactUsedRam(this);

        explosion = ExplosionField.attach2Window(this);
        mRocket = findViewById(R.id.rocket);
        parent = (RelativeLayout) findViewById(R.id.container);

                // Fire the rocket after a short delay
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onStartAnimation();
                        // Fire cloud animation
                        doClouds();
                    }

                }, 850L);

        getWindowManager().getDefaultDisplay().getRectSize(mDisplaySize);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    @Override
    protected void onResume() {
        super.onResume();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The full pixel height becomes the distance the subclass moves the rocket.
        mScreenHeight = metrics.heightPixels;
        // Posted on every resume, so coming back to the screen replays the star sequence.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doBlueStarAnimation();
            }
        }, 900L);


    }

    @Override
    protected void onDestroy() {
        // The cloud animator repeats forever, so it must be cancelled here or it keeps moving
        // views of a destroyed activity.
        if (mCloudAnimator != null) {
            mCloudAnimator.cancel();
            mCloudAnimator = null;
        }
        super.onDestroy();
    }

    /**
     * Do animation for the rocket
     */
    protected abstract void onStartAnimation();

    private void doClouds() {
        final ImageView c1 = (ImageView) findViewById(R.id.clouds1);
        final ImageView c2 = (ImageView) findViewById(R.id.clouds2);
        // The value runs from -1 to 0 and is scaled by the cloud height, so the clouds drift
        // downward by one full image height per pass.
        final ValueAnimator cloudAnimator = ValueAnimator.ofFloat(-1.0f, 0.0f);
        cloudAnimator.setRepeatCount(ValueAnimator.INFINITE);
        cloudAnimator.setInterpolator(new LinearInterpolator());
        cloudAnimator.setDuration((long) (DEFAULT_ANIMATION_DURATION * 0.6f));
        cloudAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float offset = (float) animation.getAnimatedValue();
                // Height is read on every frame rather than once, because it is 0 until layout has
                // run; with height 0 both images stay at translation 0.
                int height = c1.getHeight();
                c1.setTranslationY(offset * height);
                // c2 always sits one height below c1. With height 400 at offset -0.5, c1 is at
                // -200 and c2 at 200. When the value wraps from 0 back to -1, c2 lands at 0 where
                // c1 just was, so identical images loop without a visible jump.
                c2.setTranslationY(offset * height + height);

            }
        });
        cloudAnimator.start();
        mCloudAnimator = cloudAnimator;
    }

    private void doBlueStarAnimation() {
        final ImageView mBluestar = (ImageView) findViewById(R.id.bluestar);
        Animation fadeDown = AnimationUtils.loadAnimation(this, R.anim.ltr_star);
        mBluestar.setVisibility(View.VISIBLE);
        mBluestar.startAnimation(fadeDown);
        fadeDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding the star once it finishes keeps it off screen, and the yellow star is
                // chained 450 ms later.
                mBluestar.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        doYellowStarAnimation();
                    }
                }, 450L);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }

    private void doYellowStarAnimation() {
        final ImageView mYellowStar = (ImageView) findViewById(R.id.yellowstar);
        Animation fadeDown = AnimationUtils.loadAnimation(this, R.anim.rtl_star);
        mYellowStar.setVisibility(View.VISIBLE);
        mYellowStar.startAnimation(fadeDown);

        fadeDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Last step of the star chain; nothing is scheduled after it.
                mYellowStar.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
}
