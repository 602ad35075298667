/*
 * Takes the result of a debug ad load started by LoadAdClickListener, re-enables the button, sets
 * its text colour to -1 and removes the progress bar from fragment.u. It then moves the result's
 * view from a.s4K() into fragment.u. The button and progress bar are the same objects the click
 * handler created and passed in. Before adding the view it registers a ScrollToBottomListener,
 * which acts on the fragment.v flag that the click handler set.
 */
package app.debug.fragments.listeners;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import ads.AdLog;
import ads.AdLoadListener;

import app.text.TextBuilders;

import com.calldorado.ad.AdResultSet;
import com.calldorado.ui.debug_dialog_items.debug_fragments.AdFragment;

import java.util.Objects;

public final class AdLoadCallback implements AdLoadListener {
    private final AdFragment fragment;
    private final Button button;
    private final ProgressBar progressBar;

    public AdLoadCallback(AdFragment fragment, Button button, ProgressBar progressBar) {
        this.fragment = fragment;
        this.button = button;
        this.progressBar = progressBar;
    }

    @Override
    public final void onAdLoaded(AdResultSet adResultSet) {
        AdFragment fragment = this.fragment;
        Button button = this.button;
        ProgressBar progressBar = this.progressBar;
        Objects.requireNonNull(fragment);
        button.setEnabled(true);
        button.setTextColor(-1);
        // The progress bar is removed before the null checks, so the loading state ends whenever
        // fragment.u exists, even for a null result.
        if (fragment.u != null) {
            fragment.u.removeView(progressBar);
            fragment.u.invalidate();
        }
        if (adResultSet == null) {
            AdLog.debug(AdFragment.a, "adResultSet is null..returning");
            return;
        }
        ViewGroup adView = adResultSet.a.s4K();
        if (adView == null || fragment.u == null) {
            AdLog.error(AdFragment.a, TextBuilders.newBuilderWith("adView or adLayoutContainer is null    adView = null? ").append(adView == null).append(",        adLayoutContainer = null? ").append(fragment.u == null).toString());
            return;
        }
        // A view that still has a parent makes addView throw, so it is detached from its old
        // parent first.
        ViewGroup viewGroup = (ViewGroup) adView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(adView);
        }
        AdLog.debug(AdFragment.a, TextBuilders.newBuilderWith("adView=").append(adView.toString()).toString());
        AdLog.debug(AdFragment.a, "adView dim = " + adView.getWidth() + "," + adView.getHeight());
        fragment.u.removeAllViews();
        // The listener is added before addView, so the layout pass that follows the new child
        // reaches it.
        fragment.u.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollToBottomListener(fragment));
        fragment.u.addView(adView);
    }
}
