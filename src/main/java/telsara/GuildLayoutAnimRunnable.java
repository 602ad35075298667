/*
 * Plays the guide screen's scale-up step: mLayoutItem0 grows by 34 percent in both axes while
 * mTvLabel fades out, all three together over 300 ms, and ScaleUpListener receives the set's
 * callbacks. Nothing runs once the activity is finishing.
 */
package telsara;

public final class GuildLayoutAnimRunnable implements java.lang.Runnable {
    public final com.zennolin.cleaner.screen.cleanNotification.TelsaRaGuildActivity.GuideLayoutListener layoutListener;

    @Override
    public final void run() {

        if(this.layoutListener.activity.isFinishing()) {
            return;
        }

        // The pivot sits at the bottom centre, so the layout grows upward and outward from its
        // base; for a 200 by 80 view the pivot is (100, 80).
        this.layoutListener.activity.mLayoutItem0.setPivotX((float) (this.layoutListener.activity.mLayoutItem0.getWidth() / 2));
        this.layoutListener.activity.mLayoutItem0.setPivotY((float) this.layoutListener.activity.mLayoutItem0.getHeight());
        android.animation.ObjectAnimator scaleX = android.animation.ObjectAnimator.ofFloat(this.layoutListener.activity.mLayoutItem0, android.view.View.SCALE_X, new float[]{1.0f, 1.34f});
        android.animation.ObjectAnimator scaleY = android.animation.ObjectAnimator.ofFloat(this.layoutListener.activity.mLayoutItem0, android.view.View.SCALE_Y, new float[]{1.0f, 1.34f});
        // Float.MIN_VALUE is the smallest positive float, so the label ends practically invisible.
        android.animation.ObjectAnimator alpha = android.animation.ObjectAnimator.ofFloat(this.layoutListener.activity.mTvLabel, android.view.View.ALPHA, new float[]{1.0f, java.lang.Float.MIN_VALUE});
        scaleY.setInterpolator(new android.view.animation.LinearInterpolator());
        android.animation.AnimatorSet animatorSet = new android.animation.AnimatorSet();
        animatorSet.addListener(new com.zennolin.cleaner.screen.cleanNotification.TelsaRaGuildActivity.ScaleUpListener(this.layoutListener.activity));
        animatorSet.play(scaleX).with(scaleY).with(alpha);
        // The set's duration and interpolator are applied to all three child animators, replacing
        // any values set on them one by one.
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new android.view.animation.LinearInterpolator());
        animatorSet.start();
    }

    public GuildLayoutAnimRunnable(com.zennolin.cleaner.screen.cleanNotification.TelsaRaGuildActivity.GuideLayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }
}
