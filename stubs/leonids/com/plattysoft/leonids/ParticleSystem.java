/*
 * Stand-in for the Leonids particle library (com.plattysoft.leonids, not served by Maven Central):
 * oneShot lays a view over the activity's window and throws the given number of copies of the
 * drawable out of the emitter's centre, each in a random direction at a speed (pixels per ms)
 * within the set range, fading out over the time to live; then the view removes itself.
 */
package com.plattysoft.leonids;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.Random;

/**
 * Each oneShot draws at most maxParticles copies, square at the drawable's intrinsic width (at
 * least 8 px), on a fresh overlay moved by one animator. Unlike Leonids, which converts the speed
 * range from dp and fades particles only when asked, speeds stay in pixels here and every copy
 * fades linearly, reaching half alpha at half the time to live.
 */
public class ParticleSystem {
    private final Activity activity;
    private final int maxParticles;
    private final Drawable drawable;
    private final long timeToLive;
    private float speedMin;
    private float speedMax;

    public ParticleSystem(Activity activity, int maxParticles, int drawableRedId, long timeToLive) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawable = activity.getResources().getDrawable(drawableRedId, activity.getTheme());
        this.timeToLive = timeToLive;
    }

    public ParticleSystem setSpeedRange(float speedMinimum, float speedMaximum) {
        speedMin = speedMinimum;
        speedMax = speedMaximum;
        return this;
    }

    public void oneShot(View emitter, int numParticles) {
        final ViewGroup root = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        int count = Math.min(numParticles, maxParticles);
        int[] at = new int[2];
        int[] origin = new int[2];
        emitter.getLocationInWindow(at);
        root.getLocationInWindow(origin);
        final float x = at[0] - origin[0] + emitter.getWidth() / 2f;
        final float y = at[1] - origin[1] + emitter.getHeight() / 2f;
        final float[] vx = new float[count];
        final float[] vy = new float[count];
        Random random = new Random();
        for (int i = 0; i < count; i++) {
            double angle = random.nextDouble() * 2 * Math.PI;
            float speed = speedMin + random.nextFloat() * (speedMax - speedMin);
            vx[i] = (float) Math.cos(angle) * speed;
            vy[i] = (float) Math.sin(angle) * speed;
        }
        final ValueAnimator time = ValueAnimator.ofFloat(0f, timeToLive).setDuration(timeToLive);
        final View field = new View(activity) {
            @Override
            protected void onDraw(Canvas canvas) {
                float t = (float) time.getAnimatedValue();
                int half = Math.max(drawable.getIntrinsicWidth(), 8) / 2;
                drawable.setAlpha((int) (255 * (1f - t / timeToLive)));
                for (int i = 0; i < vx.length; i++) {
                    int px = (int) (x + vx[i] * t);
                    int py = (int) (y + vy[i] * t);
                    drawable.setBounds(px - half, py - half, px + half, py + half);
                    drawable.draw(canvas);
                }
            }
        };
        root.addView(field, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        time.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                field.invalidate();
            }
        });
        time.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                root.removeView(field);
            }
        });
        time.start();
    }
}
