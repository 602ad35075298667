/*
 * Loads three shared animations from the context once, then plays view animations on request: a
 * rotation, a zoom-in, a slide that starts a sprite when it ends, and slide-in/slide-out pairs
 * that each get a fresh MyBatteryAnimationListener. The two cascades walk the children of the
 * stored GridView one after another, each started from the previous child's onAnimationEnd. They
 * share counter, SCROLL_MAX, fade_anim_type and the grid reference. setHorizentalScorview,
 * setCounter and setScrollMax must be called before a cascade starts.
 */
package com.zennolin.cleaner.rambooster.batteryanimation;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.activity.BatteryActivity;

import java.lang.ref.WeakReference;

public class BatteryAnimationManager {

    /**
     * Passed to MyBatteryAnimationListener.setType; with TYPE_INVISIBLE the listener hides the
     * view as soon as its animation starts, while TYPE_VISIBLE makes it do nothing on start.
     */
    public static final int TYPE_VISIBLE = 0;
    public static final int TYPE_INVISIBLE = 1;

    /**
     * Grid whose children the cascades step through; it is held weakly, so get() returns null once
     * the grid has been collected.
     */
    public WeakReference<GridView> horizentalscrollview;
    /**
     * Index state shared by both cascades: animateAscending raises it and animateDecending lowers
     * it before each step's animation begins.
     */
    private int counter;
    private Animation animpush_left;
    /**
     * Exclusive upper bound for the ascending cascade: a step only chains on while counter is
     * below it.
     */
    public int SCROLL_MAX;
    private Animation zoom_in;
    /**
     * Animation resource id that each cascade step loads anew.
     */
    private int fade_anim_type;
    private Animation anim_rotate;
    private WeakReference<Context> contextrefrence;

    private boolean isSkip =false;

    /**
     * These three Animation objects are reused by every call, so setting a listener on one of them
     * replaces the listener from any earlier call.
     */
    public BatteryAnimationManager(Context context) {
        contextrefrence = new WeakReference<Context>(context);
        anim_rotate = AnimationUtils.loadAnimation(contextrefrence.get(),
                R.anim.progress_anim);
        zoom_in = AnimationUtils.loadAnimation(contextrefrence.get(),
                R.anim.zoomin);
        animpush_left = AnimationUtils.loadAnimation(contextrefrence.get(),
                R.anim.new_zoomin);
    }

    public void startRotateAnimation(View view) {
        view.startAnimation(anim_rotate);
    }

    /**
     * Because animpush_left is shared, a second call before the first ends replaces the listener,
     * and only the latest upFrame gets its sprite started.
     */
    public void startParentAnimation(View view, final ImageView upFrame) {
        animpush_left.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                createSpriteAnimation(upFrame);
            }
        });
        view.startAnimation(animpush_left);
    }

    public void stopRotateAnimation(View view) {
        view.clearAnimation();
    }

    //set counter for ascending animation
    public void setCounter(int counter) {
        this.counter = counter;
    }

    // get current counter for decending animation
    public int getCounter() {
        // Index of the next child for the descending cascade: with counter 4 after a decrement,
        // the next child is at 3.
        return counter - 1;
    }

    public void setScrollMax(int scrollMax) {
        this.SCROLL_MAX = scrollMax;
    }

    public void setfadeintype(int fade_anim) {
        this.fade_anim_type = fade_anim;
    }

    /**
     * Sets the grid and the per-step animation resource together, so one call is enough to prepare
     * both cascades.
     */
    public void setHorizentalScorview(GridView horizentalscroview, int fade_anim) {
        this.horizentalscrollview = new WeakReference<GridView>(horizentalscroview);
        this.fade_anim_type = fade_anim;
    }

    /**
     * Loads a new instance on each call, so every view gets its own listener and concurrent slides
     * don't overwrite each other.
     */
    public Animation getViewVisibleAnimation() {
        return AnimationUtils.loadAnimation(
                contextrefrence.get(), R.anim.opt_push_left_in);
    }

    public Animation getViewInVisibleAnimation() {
        return AnimationUtils.loadAnimation(
                contextrefrence.get(), R.anim.opt_push_left_out);
    }

    // to create sprite animation
    public void createSpriteAnimation(ImageView upFrame) {
        // The frame animation only starts if this resource inflates to an AnimationDrawable;
        // otherwise the background is set and nothing plays.
        upFrame.setBackgroundResource(R.drawable.ic_launcher);
        // Get the background, which may or may not be an AnimationDrawable
        // object.
        if (upFrame.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable frameAnimation = (AnimationDrawable) upFrame
                    .getBackground();

            // Start the animation.

            frameAnimation.start();
        }

    }

    public void startViewvisible(final View view, String invokeType, boolean smallDevice) {
        System.out.println("123335  startViewvisible");
        // Made visible first, so the slide-in is drawn from its first frame.
        view.setVisibility(View.VISIBLE);
        Animation vis = getViewVisibleAnimation();
        MyBatteryAnimationListener myLis = new MyBatteryAnimationListener(contextrefrence.get());
        myLis.setSmalldevice(smallDevice);
        myLis.setView(view);
        myLis.setType(TYPE_VISIBLE);
        myLis.setinvoketype(invokeType);
        vis.setAnimationListener(myLis);
        view.startAnimation(vis);

    }

    public void startViewinvisible(final View view, String invokeType,
                                   boolean smallDevice) {
        // Shown before the slide-out so it can play; the TYPE_INVISIBLE listener then hides it as
        // the animation starts.
        view.setVisibility(View.VISIBLE);
        Animation vis = getViewInVisibleAnimation();
        MyBatteryAnimationListener myLis = new MyBatteryAnimationListener(contextrefrence.get());
        myLis.setView(view);
        myLis.setSmalldevice(smallDevice);
        myLis.setType(TYPE_INVISIBLE);
        myLis.setinvoketype(invokeType);
        vis.setAnimationListener(myLis);
        view.startAnimation(vis);

    }

    public void createViewZoominoutanimation(View view) {
        System.out.println("on creating zoom animation ending");
        view.setVisibility(View.VISIBLE);

        view.startAnimation(zoom_in);
        zoom_in.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });

    }

    /**
     * Animation for ascending order
     */
    public void animateAscending(final View view) {
        // A fresh Animation per step is needed because each listener is bound to its own view.
        Animation view_trnslt = AnimationUtils.loadAnimation(
                contextrefrence.get(), fade_anim_type);
        // Incremented before the animation, so in onAnimationEnd counter already names the next
        // child: after setCounter(0) and SCROLL_MAX 3, children 0, 1 and 2 animate, and after
        // child 2 counter is 3 and the chain stops.
        counter += 1;
        view_trnslt.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                System.out.println("132 animation is started ");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                System.out.println("132 animation is repeat ");
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onAnimationEnd(Animation animation) {
                System.out.println("132 animation is end " + (counter < SCROLL_MAX));

                view.setVisibility(View.VISIBLE);
                System.out.println("<<<::Counter_out "+ counter);
                if (counter < SCROLL_MAX) {
                    System.out.println("<<<::Counter_if "+ counter);
                    // getChildAt returns null for an index with no child; the null check below
                    // then starts no animation, so the chain ends there.
                    animateAscending(horizentalscrollview.get()
                            .getChildAt(counter));
                    BatteryActivity activity = (BatteryActivity) contextrefrence
                            .get();
                } else {
                    System.out.println("<<<::Counter_else "+ counter);
                    BatteryActivity activity = (BatteryActivity) contextrefrence
                            .get();
                }
            }
        });
        if (view != null)
            view.startAnimation(view_trnslt);

    }
    /**
     * Animation for Descending order
     */
    @SuppressWarnings("deprecation")
    public void animateDecending(final View view) {

        if (view != null)
            view.setVisibility(View.VISIBLE);
        // Lowered before the animation: after setCounter(5) and a call on child 4, counter is 4,
        // and each end step moves to child getCounter() until a call on child 0 brings it to 0 and
        // stops.
        counter -= 1;
        Animation view_trnslt = AnimationUtils.loadAnimation(contextrefrence.get(), fade_anim_type);
        view_trnslt.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                System.out.println("132 animation is started " + counter);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                System.out.println("132 animation is repeat ");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view is known to be non-null here, because the animation, and with it this
                // listener, only starts for a non-null view.
                view.setVisibility(View.INVISIBLE);
                if (counter > 0) {
                    animateDecending(horizentalscrollview.get().getChildAt(getCounter()));
                } else {
                    BatteryActivity activity = (BatteryActivity) contextrefrence.get();
                }
            }
        });
        if (view != null)
            view.startAnimation(view_trnslt);

    }

}
