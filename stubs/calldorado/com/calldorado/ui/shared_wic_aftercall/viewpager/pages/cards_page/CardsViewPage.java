/*
 * Stand-in for the Calldorado SDK's cards page of the after-call pager (not served): keeps the sun times it is given.
 */
package com.calldorado.ui.shared_wic_aftercall.viewpager.pages.cards_page;

import android.content.Context;

import com.calldorado.ui.shared_wic_aftercall.viewpager.CalldoradoFeatureView;

public class CardsViewPage extends CalldoradoFeatureView {
    public String sunTime;

    public CardsViewPage(Context context) {
        super(context);
    }

    public void onSunTimeCalculated(String sunTime) {
        this.sunTime = sunTime;
    }
}
