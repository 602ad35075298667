/*
 * Assigns a RocketScanView's fields from its inflated layout in one constructor pass, covering the
 * scanning and rocket images, the progress views, the text views and the start and done
 * animations. Every lookup is required: a missing id makes ButterKnife throw with the quoted field
 * name, and castView throws if the found view is not the named class. unbind() does nothing, so
 * the fields stay assigned.
 */
package com.zennolin.cleaner.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.zennolin.cleaner.R;

public class RocketScanView_ViewBinding implements Unbinder {
    @UiThread
    public RocketScanView_ViewBinding(RocketScanView rocketScanView, View view) {
        rocketScanView.imScanning = Utils.castView(Utils.findRequiredView(view, R.id.im_scanning, "field 'imScanning'"), R.id.im_scanning, "field 'imScanning'", ImageView.class);
        rocketScanView.mProgressBar = Utils.castView(Utils.findRequiredView(view, R.id.progress, "field 'mProgressBar'"), R.id.progress, "field 'mProgressBar'", ProgressBar.class);
        // Taken without castView, like llAnimationStart below, so this field is a plain View with
        // no type check.
        rocketScanView.llProgress = Utils.findRequiredView(view, R.id.ll_progress, "field 'llProgress'");
        rocketScanView.tvPresent = Utils.castView(Utils.findRequiredView(view, R.id.present, "field 'tvPresent'"), R.id.present, "field 'tvPresent'", TextView.class);
        rocketScanView.tvContent = Utils.castView(Utils.findRequiredView(view, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'", TextView.class);
        rocketScanView.llAnimationStart = Utils.findRequiredView(view, R.id.ll_anmation_start, "field 'llAnimationStart'");
        // Only the done animation is cast to LottieAnimationView; the start one may be any kind of
        // View.
        rocketScanView.llAnimationDone = Utils.castView(Utils.findRequiredView(view, R.id.ll_anmation_done, "field 'llAnimationDone'"), R.id.ll_anmation_done, "field 'llAnimationDone'", LottieAnimationView.class);
        rocketScanView.imRocket = Utils.castView(Utils.findRequiredView(view, R.id.im_rocket, "field 'imRocket'"), R.id.im_rocket, "field 'imRocket'", ImageView.class);
        rocketScanView.llMain = Utils.findRequiredView(view, R.id.ll_main, "field 'llMain'");
    }

    @Override
    public void unbind() {
    }
}
