/*
 * Clears the ad container, then starts a new ad load whose callback draws its results into that
 * same container. Each tap therefore replaces whatever the previous load left behind.
 */
package app.debug.fragments.listeners;

import android.view.View;
import android.widget.LinearLayout;

import com.calldorado.ad.AdResultSet;
import com.calldorado.ad.s4K;
import com.calldorado.ui.debug_dialog_items.debug_fragments.AdFragment;

import java.util.Objects;

public final class AdLoadClickListener implements View.OnClickListener {

    public final AdFragment adFragment;
    public final LinearLayout adContainer;

    public AdLoadClickListener(AdFragment adFragment, LinearLayout linearLayout) {
        this.adFragment = adFragment;
        this.adContainer = linearLayout;
    }

    @Override
    public final void onClick(View view) {
        AdFragment adFragment = this.adFragment;
        LinearLayout linearLayout = this.adContainer;

        // requireNonNull throws NullPointerException here on a null fragment, before getActivity
        // is reached.
        Objects.requireNonNull(adFragment);
        // Emptying the container first keeps views from an earlier load from piling up next to the
        // new ones.
        linearLayout.removeAllViews();
        new s4K(adFragment.getActivity(), new BiddingTestLayoutCallback(linearLayout), s4K.t53.INCOMING,
                AdResultSet.LoadedFrom.AFTERCALL_INTENT);
    }
}
