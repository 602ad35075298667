/*
 * Holds the power-saving scan's views, and callers feed app labels through setContent while
 * scanning. showDone then swaps the Lottie scan animation for the result container and steps
 * through the found apps with a ValueAnimator driven by PowerScanUpdater.
 */
package com.zennolin.cleaner.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zennolin.cleaner.R;
import com.zennolin.cleaner.listener.animation.AnimationListener;
import com.zennolin.cleaner.model.TaskInfo;

import java.util.List;

import app.scan.animation.PowerScanStopTask;
import app.scan.animation.PowerScanUpdater;

/**
 * Power saving scan: the label of each running app found, then each app's icon and name in turn
 * (PowerScanUpdater), then the listener is told.
 */
public class PowerScanView extends FrameLayout {

    public LottieAnimationView llAnimationScan;
    public TextView tvContent;
    public RelativeLayout layoutAnimContainer;
    public TextView tvContentDone;
    public RoundedImageView imIconApp;
    public View llMain;
    public PackageManager packageManager;

    public PowerScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_power_scan, this);
        new PowerScanView_ViewBinding(this, this);
        packageManager = context.getPackageManager();
    }

    public void setContent(String appLabel) {
        tvContent.setText(appLabel);
    }

    public void setContentDone(String appLabel) {
        tvContentDone.setText(appLabel);
    }

    public void showDone(List<TaskInfo> items, AnimationListener listener) {
        llAnimationScan.setVisibility(View.GONE);
        layoutAnimContainer.setVisibility(View.VISIBLE);
        // An empty list would give ofInt(0, -1) with zero duration, so the listener is informed
        // through a posted PowerScanStopTask instead, after this call returns.
        if (items.isEmpty()) {
            post(new PowerScanStopTask(listener));
            return;
        }
        // There is one animated index per app: with 4 apps the animator runs from 0 to 3 over 1200
        // ms, 300 ms each, with no cap on the total.
        ValueAnimator animator = ValueAnimator.ofInt(0, items.size() - 1);
        animator.setDuration(300L * items.size());
        animator.addUpdateListener(new PowerScanUpdater(this, items, listener));
        animator.start();
    }
}
