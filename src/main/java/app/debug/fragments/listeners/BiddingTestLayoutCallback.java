/*
 * Replaces everything in the given layout with the view from a loaded ad result, after logging the
 * result, its field a and that view.
 */
package app.debug.fragments.listeners;

import android.widget.LinearLayout;

import ads.AdLog;
import ads.AdLoadListener;

import com.calldorado.ad.AdResultSet;
import com.calldorado.ui.debug_dialog_items.debug_fragments.AdFragment;

public final class BiddingTestLayoutCallback implements AdLoadListener {
    private final LinearLayout layout;

    public BiddingTestLayoutCallback(LinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAdLoaded(AdResultSet adResultSet) {
        LinearLayout linearLayout = this.layout;
        String str = AdFragment.a;
        // Any exception is dropped silently, for example one caused by a null result set; if
        // addView throws, the layout has already been emptied and stays empty.
        try {
            AdLog.debug(AdFragment.a, "createBiddingTestLayout: " + adResultSet + ", " + adResultSet.a + ", " + adResultSet.a.s4K());
            linearLayout.removeAllViews();
            linearLayout.addView(adResultSet.a.s4K());
        } catch (Exception ignored) {
        }
    }
}
