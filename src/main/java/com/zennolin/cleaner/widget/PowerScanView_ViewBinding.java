/*
 * Copies views from an inflated layout into fields of a PowerScanView, all in the constructor.
 * Each lookup is required, so ButterKnife throws, quoting the field text, when an id is absent,
 * and castView throws when the view is not of the stated class. unbind() leaves every field set.
 */
package com.zennolin.cleaner.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.zennolin.cleaner.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PowerScanView_ViewBinding implements Unbinder {
    @UiThread
    public PowerScanView_ViewBinding(PowerScanView powerScanView, View view) {
        powerScanView.llAnimationScan = Utils.castView(Utils.findRequiredView(view, R.id.ll_anmation_scan, "field 'llAnimationScan'"), R.id.ll_anmation_scan, "field 'llAnimationScan'", LottieAnimationView.class);
        powerScanView.tvContent = Utils.castView(Utils.findRequiredView(view, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'", TextView.class);
        powerScanView.layoutAnimContainer = Utils.castView(Utils.findRequiredView(view, R.id.layout_anim_container, "field 'layoutAnimContainer'"), R.id.layout_anim_container, "field 'layoutAnimContainer'", RelativeLayout.class);
        powerScanView.tvContentDone = Utils.castView(Utils.findRequiredView(view, R.id.tv_content_done, "field 'tvContentDone'"), R.id.tv_content_done, "field 'tvContentDone'", TextView.class);
        powerScanView.imIconApp = Utils.castView(Utils.findRequiredView(view, R.id.im_iconApp, "field 'imIconApp'"), R.id.im_iconApp, "field 'imIconApp'", RoundedImageView.class);
        // No castView here, so llMain stays a plain View and any view type under this id is
        // accepted.
        powerScanView.llMain = Utils.findRequiredView(view, R.id.ll_main, "field 'llMain'");
    }

    @Override
    public void unbind() {
    }
}
