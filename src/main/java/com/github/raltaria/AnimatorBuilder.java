/*
 * Collects ObjectAnimators for a fixed set of target views on behalf of one composer; start()
 * hands control back to that composer.
 */
package com.github.raltaria;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AnimatorBuilder {
    public final List<Animator> animators;
    public final AnimationComposer composer;
    public final View[] targets;

    public AnimatorBuilder(AnimationComposer composer, View... defaultViews) {
        this.animators = new ArrayList<>();
        this.composer = composer;
        this.targets = defaultViews;
    }

    /**
     * Adds one animator per target for the named property using the same values, so two views and
     * one call give two animators.
     */
    public AnimatorBuilder addFloat(String str, float... fArr) {
        for (View target : this.targets) {
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(target, str, fArr);
            this.animators.add(ofFloat);
        }
        return this;
    }

    public AnimationComposer start() {
        this.composer.start();
        return this.composer;
    }

}
