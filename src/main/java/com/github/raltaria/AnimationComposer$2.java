package com.github.raltaria;

import android.view.ViewTreeObserver;

/**
 * Starts the stored set when the view is about to draw.
 */
public class AnimationComposer$2 implements ViewTreeObserver.OnPreDrawListener {
    public AnimationComposer composer;

    @Override
    public boolean onPreDraw() {
        this.composer.animatorSet.start();
        // Lets the draw proceed once the set has been started.
        return true;
    }
}
