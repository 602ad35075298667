/*
 * Plays a timed scanning animation on a bar image and then hands over to CPUKillActivity. onCreate
 * builds the screen and, half a second later, starts newTest, which chains animations on the bar.
 * Each end listener bumps a shared counter and asks endAnimation whether the randomly chosen
 * stopping count has been reached; when it has, the activity finishes and launches CPUKillActivity
 * instead of starting the next animation. A separate scheme, toFroAnimation with
 * slideDownAnimation and slideUpAnimation, coordinates a repeating sweep with fades of the
 * motherboard image through the shared flag counter.
 */
package com.zennolin.cleaner.cpucooler;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zennolin.cleaner.R;
import engine.app.campaign.FullAdsUtil;

import java.util.Random;

public class CPUCoolerActivity extends AppCompatActivity {


    /**
     * Candidate stopping counts for the newTest chain; three entries are 4 and three are 5, so
     * each outcome is equally likely.
     */
    private int[] arr = {4, 5, 5, 4, 4, 5};
    /**
     * Chosen once per activity instance when fields are initialised; the index runs from 0 to 5,
     * so arr[END_POSITION] is always 4 or 5 and the chain ends after the fourth or fifth completed
     * animation.
     */
    private final int END_POSITION = new Random().nextInt(arr.length);
    /**
     * Counts fade-out starts: slideUpAnimation increments it and keeps repeating while it is at
     * most 4, and toFroAnimation reads it to change the sweep speed.
     */
    private int flag = 1;
    /**
     * The bar moved by newTest, found as R.id.updownLine.
     */
    private ImageView animatedImage;
    /**
     * Image faded in and out by slideDownAnimation and slideUpAnimation, found as R.id.line.
     */
    private ImageView motherboard;
    private LinearLayout adsBannerCPU;


    private TextView tv;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        setContentView(R.layout.cpucooler_activity);


        // The banner view returned by FullAdsUtil is added as a child of this container.
        adsBannerCPU = (LinearLayout) this.findViewById(R.id.adsBannerCPU);
        adsBannerCPU.addView(FullAdsUtil.getBanner(this));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        toolbar.setTitle(getResources().getString(R.string.cpu_cooler));
        toolbar.setTitleTextColor(getResources().getColor(R.color.deep_white));


        motherboard = (ImageView) findViewById(R.id.line);
        animatedImage = (ImageView) findViewById(R.id.updownLine);

        // The Handler is created on the main thread in onCreate, so the Runnable runs there, and
        // the bar starts moving half a second after the screen is set up.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                newTest(animatedImage);
            }
        }, 500);


    }

    /**
     * Fades the motherboard image in over 1500 ms and, when that ends, hands over to
     * slideUpAnimation; it is started from toFroAnimation's onAnimationStart.
     */
    public void slideDownAnimation() {

        Animation a = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);

        motherboard.startAnimation(a);
        motherboard.setVisibility(View.VISIBLE);
        a.setDuration(1500);

        // The listener is attached after startAnimation; the callbacks fire on later drawing
        // frames on this thread, so onAnimationEnd still reaches slideUpAnimation.
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                slideUpAnimation();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Runs a 1500 ms fade-out on the motherboard image and restarts itself from its own end
     * listener, loading a fresh Animation and listener each time; flag caps the repeats.
     */
    public void slideUpAnimation() {

        Animation a = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        motherboard.startAnimation(a);
        motherboard.setVisibility(View.VISIBLE);
        a.setDuration(1500);


        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                // Counting at the start rather than the end means the check in onAnimationEnd sees
                // the already-incremented value.
                flag++;
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Trace from flag 1: the starts raise it to 2, 3, 4 and 5, and the end after 5
                // fails this test, so four fade-outs run in total.
                if (flag <= 4) {
                    slideUpAnimation();

                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * Moves the image vertically from -250 to 650 pixels relative to its position, accelerating,
     * over 750 ms, then reverses back and forth with no end; fillAfter keeps the final translation
     * if it ever stops.
     */
    private void toFroAnimation(ImageView animatedImage) {

        TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f,
                -250.0f, 650.0f);

        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(750);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setFillAfter(true);
        animatedImage.setAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                // The first sweep start kicks off the fade sequence, which in turn advances flag.
                slideDownAnimation();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                System.out.println("on animation end");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

                System.out.println("on animation repeat " + flag);

                // Ties sweep speed to fade progress: while flag is 2 each sweep takes 1500 ms, at
                // 3 it goes back to 750 ms, and other values leave the current duration as it is.
                if (flag == 2) {

                    animation.setDuration(1500);
                }

                if (flag == 3) {
                    animation.setDuration(750);
                }
            }
        });
    }

    /**
     * Plays cpu_animation1, then cpu_animation2, then cpu_animation3 on iv, each started from the
     * previous one's end listener; nothing follows the third.
     */
    private void toFroAnimation1(final ImageView iv) {
        Animation a = AnimationUtils.loadAnimation(this, R.anim.cpu_animation1);
        iv.setVisibility(View.VISIBLE);
        iv.startAnimation(a);
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {


                Animation a = AnimationUtils.loadAnimation(CPUCoolerActivity.this, R.anim.cpu_animation2);
                iv.startAnimation(a);
                a.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        Animation a = AnimationUtils.loadAnimation(CPUCoolerActivity.this, R.anim.cpu_animation3);
                        iv.startAnimation(a);
                        a.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * Runs the bar through its animations in turn, each started from the previous one's end
     * listener, and stops once endAnimation reports the target count. Example with target 4: the
     * ends of the first four raise the counter to 1, 2, 3 and 4, and the fourth end triggers the
     * hand-over, so cpu_animation5 never starts. With target 5, the chain stops at the fifth end.
     */
    private void newTest(final ImageView bar) {

        // One-element array so the anonymous listeners, which can only capture effectively final
        // locals, share one mutable counter.
        final int[] count_cycle = new int[1];
        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.cpu_animate1);
        final Animation animation_up = AnimationUtils.loadAnimation(this, R.anim.cpu_animate2);
        final Animation animation_down1 = AnimationUtils.loadAnimation(this, R.anim.cpu_animation3);
        final Animation animation_up1 = AnimationUtils.loadAnimation(this, R.anim.cpu_animation4);
        final Animation animation_down2 = AnimationUtils.loadAnimation(this, R.anim.cpu_animation5);
        final Animation animation_up2 = AnimationUtils.loadAnimation(this, R.anim.cpu_animation6);

        // Made visible before the first animation so the bar is drawn while it runs.
        bar.setVisibility(View.VISIBLE);

        // The Animation Listener ...

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Every listener in the chain increments first and then checks, so the count
                // equals the number of animations completed so far.
                count_cycle[0]++;
                if (!endAnimation(count_cycle[0])) {
                    //Start Move to Top ...
                    bar.startAnimation(animation_up);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        animation_up.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                count_cycle[0]++;
                if (!endAnimation(count_cycle[0])) {
                    bar.startAnimation(animation_down1);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        animation_down1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                count_cycle[0]++;
                if (!endAnimation(count_cycle[0])) {
                    //Start Move to Top ...
                    bar.startAnimation(animation_up1);
                }


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        animation_up1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                count_cycle[0]++;
                if (!endAnimation(count_cycle[0])) {
                    bar.startAnimation(animation_down2);
                }


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        animation_down2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                count_cycle[0]++;
                if (!endAnimation(count_cycle[0])) {
                    //Start Move to Top ...
                    bar.startAnimation(animation_up2);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        // Start Animation ...
        bar.startAnimation(animation);
    }

    /**
     * Returns true when count_cycle equals the chosen target, after finishing this activity and
     * starting CPUKillActivity; the caller then starts no further animation. Any other count
     * returns false and the chain continues.
     */
    private boolean endAnimation(int count_cycle) {
        System.out.println("0519 here is count_cyle " + count_cycle + " " + arr[END_POSITION]);
        if (count_cycle == arr[END_POSITION]) {

            // This activity is finished so that going back from CPUKillActivity does not return to
            // the animation.
            finish();
            startActivity(new Intent(this, CPUKillActivity.class));


            return true;
        } else {
            return false;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
