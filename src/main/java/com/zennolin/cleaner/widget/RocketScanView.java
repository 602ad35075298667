/*
 * Starts an endless spin of the scanner image once inflated. Each setContent call bumps and shows
 * a count of the apps found, and showDone stops the spin, shows the done animation and launches
 * the rocket.
 */
package com.zennolin.cleaner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.zennolin.cleaner.R;
import com.zennolin.cleaner.listener.animation.AnimationListener;

/**
 * Phone boost scan: a spinning scanner with the label of each running app found, then the rocket
 * flies off and the listener is told.
 */
public class RocketScanView extends FrameLayout {

    public ImageView imScanning;
    public ProgressBar mProgressBar;
    public View llProgress;
    public TextView tvPresent;
    public TextView tvContent;
    public View llAnimationStart;
    public LottieAnimationView llAnimationDone;
    public ImageView imRocket;
    public View llMain;
    /**
     * Counts setContent calls and is never reset, so a reused view keeps counting.
     */
    public int appCount = 0;

    public RocketScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_rocket_scan, this);
        new RocketScanView_ViewBinding(this, this);
        // The pivot is at the image's centre, with one full turn per second, repeated without end
        // at constant speed.
        RotateAnimation spin = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        spin.setDuration(1000L);
        spin.setRepeatCount(Animation.INFINITE);
        spin.setInterpolator(new LinearInterpolator());
        imScanning.startAnimation(spin);
    }

    public void setContent(String appLabel) {
        // Incremented before display, so the first app shows 1.
        appCount++;
        tvContent.setText(appLabel);
        tvPresent.setText(String.valueOf(appCount));
    }

    public void showDone(AnimationListener listener) {
        // The spin is infinite, so it must be cleared here or it keeps running behind the done
        // state.
        imScanning.clearAnimation();
        llProgress.setVisibility(View.GONE);
        llAnimationStart.setVisibility(View.GONE);
        llAnimationDone.setVisibility(View.VISIBLE);
        // Moving up by the whole view height takes the rocket past the top edge, and onStop runs
        // when the 800 ms move ends.
        imRocket.animate().translationY(-getHeight()).setDuration(800L).withEndAction(listener::onStop).start();
    }
}
