/*
 * Animator update listener that applies each animated value as the view's background color; the
 * animator must produce Integer values, as ArgbEvaluator does, or the cast fails.
 */
package app.ui.color;

import android.animation.ValueAnimator;
import android.view.View;

public final class BackgroundColorUpdater implements
        ValueAnimator.AnimatorUpdateListener {
    public final View view;
    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        this.view.setBackgroundColor((Integer)animator.getAnimatedValue());
    }

    public BackgroundColorUpdater(View view) {
        this.view = view;
    }
}
