/*
 * Composes property animations on views into one AnimatorSet that plays them all together. A
 * builder returned by with() collects ObjectAnimators. start() gathers the animators from every
 * builder and copies the repeat count and mode onto each one. It then applies the duration (3000
 * ms by default), start delay and optional interpolator to the set and starts it.
 */
package com.github.raltaria;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

public class AnimationComposer {

    public AnimatorSet animatorSet;
    public List<AnimatorBuilder> builders = new ArrayList<>();
    public long duration = 3000;
    public long delay = 0;
    public Interpolator interpolator = null;
    public int repeatCount = 0;
    public int repeatMode = ValueAnimator.RESTART;
    public AnimationComposer parent = null;

    public AnimationComposer() {

    }

    /**
     * Each call makes a fresh composer holding only this builder, and the builder keeps that
     * composer, so animators added later are picked up when start() runs.
     */
    public static AnimatorBuilder with(View... viewArr) {
        AnimationComposer composer = new AnimationComposer();
        AnimatorBuilder builder = new AnimatorBuilder(composer, viewArr);
        composer.builders.add(builder);
        return builder;
    }

    public AnimationComposer start() {
        // With a parent set, only the parent's set is built and started; this composer's own
        // builders and settings are not used.
        if (this.parent != null) {
            this.parent.start();
            return this;
        }
        ArrayList<Animator> arrayList = new ArrayList<>();
        for (AnimatorBuilder animatorBuilder : this.builders) {
            arrayList.addAll(animatorBuilder.animators);
        }
        // Every ObjectAnimator is a ValueAnimator, so each animator added through addFloat
        // receives the repeat settings; a repeatCount of 0 plays once.
        for (Animator next : arrayList) {
            if (next instanceof ValueAnimator) {
                ValueAnimator valueAnimator = (ValueAnimator) next;
                valueAnimator.setRepeatCount(this.repeatCount);
                valueAnimator.setRepeatMode(this.repeatMode);
            }
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(arrayList);
        // The set's duration overrides each child's own duration.
        animatorSet.setDuration(this.duration);
        animatorSet.setStartDelay(this.delay);
        if (this.interpolator != null) {
            animatorSet.setInterpolator(this.interpolator);
        }
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }
        });
        this.animatorSet = animatorSet;
        this.animatorSet.start();
        return this;
    }

    public static class StartOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
        public AnimationComposer composer;

        @Override
        public boolean onPreDraw() {
            // animatorSet stays null until start() has run, so composer must be assigned and
            // started before this fires.
            this.composer.animatorSet.start();
            // Lets the draw proceed once the set has been started.
            return true;
        }
    }

}
