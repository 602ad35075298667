package com.zennolin.cleaner.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.LinearInterpolator;

/**
 * Runs after the scale-out started by hide().
 */
public class RotateLoading$2 implements Animator.AnimatorListener {
public final RotateLoading loading;

public RotateLoading$2(RotateLoading rotateLoading) {
  this.loading = rotateLoading;
}

@Override
public void onAnimationStart(Animator animator) {
}

@Override
public void onAnimationEnd(Animator animator) {
  // Cleared first so the invalidate draws the check mark and the arc redraw loop stops.
  loading.isShowing = false;
  loading.invalidate();
  // scale back in to show the check mark
  ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(loading, "scaleX", 0f, 1f);
  ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(loading, "scaleY", 0f, 1f);
  scaleXAnim.setDuration(300);
  scaleXAnim.setInterpolator(new LinearInterpolator());
  scaleYAnim.setDuration(300);
  scaleYAnim.setInterpolator(new LinearInterpolator());
  AnimatorSet scaleSet = new AnimatorSet();
  scaleSet.playTogether(scaleXAnim, scaleYAnim);
  scaleSet.start();
}

/**
 * An AnimatorSet also calls onAnimationEnd after a cancel, so a cancelled scale-out still switches
 * to the check mark.
 */
@Override
public void onAnimationCancel(Animator animator) {
}

@Override
public void onAnimationRepeat(Animator animator) {
}
}
