package com.zennolin.cleaner.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.listener.animation.AnimationListener;
import com.zennolin.cleaner.model.ChildItem;

import java.util.List;

import app.scan.animation.CleanAllaTixUpdater;

/**
 * The clean animation: shows the icon of each item being cleaned in turn, then tells the listener.
 */
public class CleanAllaTixView extends RelativeLayout {
    public ImageView imIconApp;

    public CleanAllaTixView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_clean_allatix, this);
        imIconApp = findViewById(R.id.im_iconApp);
    }

    /**
     * Runs over the indexes 0 to items.size() - 1; items must not be empty.
     */
    public void startClean(List<ChildItem> items, AnimationListener listener) {
        setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofInt(0, items.size() - 1);
        animator.setDuration(Math.min(3000L, 300L * items.size()));
        animator.addUpdateListener(new CleanAllaTixUpdater(this, items, listener, animator));
        animator.start();
    }
}
