/*
 * Reverses the guide layout's scale-up: mLayoutItem0 shrinks from 1.34 back to 1.0 in both axes
 * over 300 ms, about the same bottom-centre pivot, and ScaleDownListener receives the set's
 * callbacks.
 */
package telsara;

public final class GuildScaleBackRunnable implements java.lang.Runnable {
    public final com.zennolin.cleaner.screen.cleanNotification.TelsaRaGuildActivity.ItemAnimatorListener animListener;

    @Override
    public final void run() {
        // Unlike the scale-up step, this checks only that mLayoutItem0 is non-null, not whether
        // the activity is finishing.
        if (this.animListener.activity.mLayoutItem0 != null) {

            // Integer division halves the width before the cast, so a 201-pixel-wide layout gets
            // pivot x 100.
            this.animListener.activity.mLayoutItem0.setPivotX((float) (this.animListener.activity.mLayoutItem0.getWidth() / 2));
            this.animListener.activity.mLayoutItem0.setPivotY((float) this.animListener.activity.mLayoutItem0.getHeight());
            android.animation.ObjectAnimator scaleX = android.animation.ObjectAnimator.ofFloat(this.animListener.activity.mLayoutItem0, android.view.View.SCALE_X, new float[]{1.34f, 1.0f});
            android.animation.ObjectAnimator scaleY = android.animation.ObjectAnimator.ofFloat(this.animListener.activity.mLayoutItem0, android.view.View.SCALE_Y, new float[]{1.34f, 1.0f});
            scaleY.setInterpolator(new android.view.animation.LinearInterpolator());
            android.animation.AnimatorSet animatorSet = new android.animation.AnimatorSet();
            animatorSet.addListener(new com.zennolin.cleaner.screen.cleanNotification.TelsaRaGuildActivity.ScaleDownListener(this.animListener.activity));
            animatorSet.play(scaleX).with(scaleY);
            animatorSet.setDuration(300);
            animatorSet.setInterpolator(new android.view.animation.LinearInterpolator());
            animatorSet.start();
        }
    }

    public GuildScaleBackRunnable(com.zennolin.cleaner.screen.cleanNotification.TelsaRaGuildActivity.ItemAnimatorListener animListener) {
        this.animListener = animListener;
    }
}
