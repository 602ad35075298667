/*
 * Stand-in for the Calldorado SDK's ad card of the after-call list (not served): the card, its place
 * in the list and the list's show/hide callback; the ad it was given.
 */
package com.calldorado.ui.aftercall.ad_card;

import android.content.Context;
import android.widget.FrameLayout;

import com.calldorado.ad.AdResultSet;

public class CardAdView extends FrameLayout {
    public final CardListener mListener;
    public final int positionInAdapter;
    private AdResultSet ad;

    public CardAdView(Context context, int positionInAdapter, CardListener listener) {
        super(context);
        this.positionInAdapter = positionInAdapter;
        this.mListener = listener;
    }

    public void setAd(AdResultSet adResultSet) {
        this.ad = adResultSet;
        removeAllViews();
        if (adResultSet != null && adResultSet.a != null && adResultSet.a.s4K() != null) {
            addView(adResultSet.a.s4K());
        }
    }

    public interface CardListener {
        void onShow(int position);

        void onHide(int position);
    }
}
