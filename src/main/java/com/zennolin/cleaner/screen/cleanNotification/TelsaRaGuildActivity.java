package com.zennolin.cleaner.screen.cleanNotification;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.screen.BaseActivity;

import telsara.GuildIconAnimRunnable;
import telsara.GuildLayoutAnimRunnable;
import telsara.GuildScaleBackRunnable;
import telsara.GuildSettingCallable;

/**
 * The notification cleaner's guide, shown on its first use: the cleaner's tray grows, three
 * notifications fly into it one after another, the tray shrinks back and its count shows 3.
 * The button opens the app choice once notification access is held.
 */
public class TelsaRaGuildActivity extends BaseActivity {
    public View mIvIcon1, mIvIcon2, mIvIcon3;
    public View mIvItem1, mIvItem2, mIvItem3;
    public View mIvStart00, mIvStart01, mIvStart02, mIvStart10, mIvStart11, mIvStart12, mIvStart13;
    public View mLayoutIcon, mLayoutItem0;
    public TextView mTvCount, mTvLabel, tvToolbar;
    public ImageView imBackToolbar;
    public LinearLayout adsBanner;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_telsara_guild);
        ButterKnife.bind(this);
        tvToolbar.setText(R.string.title_notification_cleaner);
        adsBanner.addView(getAdView());
        mLayoutItem0.getViewTreeObserver().addOnGlobalLayoutListener(new GuideLayoutListener(this));
    }

    /** Flies one notification into the tray; the next one follows when it lands. */
    public void animateItem(View item, int position) {
        float distance = mLayoutIcon.getY() - item.getY();
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(item, View.TRANSLATION_Y, 0f, distance))
                .with(ObjectAnimator.ofFloat(item, View.ALPHA, 1f, 0f));
        set.setDuration(400);
        set.addListener(new ItemAnimatorListener(this, position));
        set.start();
    }

    public void open() {
        try {
            runIfNotificationAccess(new GuildSettingCallable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Starts the guide once the tray has its size. */
    public static class GuideLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        public final TelsaRaGuildActivity activity;

        public GuideLayoutListener(TelsaRaGuildActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onGlobalLayout() {
            activity.mLayoutItem0.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            activity.mLayoutItem0.postDelayed(new GuildLayoutAnimRunnable(this), 500);
        }
    }

    /** After a notification lands its app icon shows in the tray and the count goes up. */
    public static class ItemAnimatorListener extends AnimatorListenerAdapter {
        public final TelsaRaGuildActivity activity;
        public final int position;

        public ItemAnimatorListener(TelsaRaGuildActivity activity, int position) {
            this.activity = activity;
            this.position = position;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            View[] icons = {activity.mIvIcon1, activity.mIvIcon2, activity.mIvIcon3};
            icons[position].setVisibility(View.VISIBLE);
            activity.mTvCount.setText(String.valueOf(position + 1));
            activity.mLayoutItem0.postDelayed(position < 2 ? new GuildIconAnimRunnable(this, position + 1) : new GuildScaleBackRunnable(this), 200);
        }
    }

    /** The tray has grown: the first notification flies in. */
    public static class ScaleUpListener extends AnimatorListenerAdapter {
        public final TelsaRaGuildActivity activity;

        public ScaleUpListener(TelsaRaGuildActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (!activity.isFinishing()) {
                activity.animateItem(activity.mIvItem1, 0);
            }
        }
    }

    /** The tray is back to its size: its label shows again and the stars light up. */
    public static class ScaleDownListener extends AnimatorListenerAdapter {
        public final TelsaRaGuildActivity activity;

        public ScaleDownListener(TelsaRaGuildActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            activity.mTvLabel.setAlpha(1f);
            for (View star : new View[]{activity.mIvStart00, activity.mIvStart01, activity.mIvStart02,
                    activity.mIvStart10, activity.mIvStart11, activity.mIvStart12, activity.mIvStart13}) {
                star.setVisibility(View.VISIBLE);
            }
        }
    }
}
