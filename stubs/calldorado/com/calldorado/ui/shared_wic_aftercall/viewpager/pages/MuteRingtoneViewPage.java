/*
 * Stand-in for the Calldorado SDK's mute-ringtone page of the WIC / after-call pager (not served).
 */
package com.calldorado.ui.shared_wic_aftercall.viewpager.pages;

import android.content.Context;

import com.calldorado.ui.shared_wic_aftercall.viewpager.CalldoradoFeatureView;

public class MuteRingtoneViewPage extends CalldoradoFeatureView {
    public MuteRingtoneViewPage(Context context) {
        super(context);
    }
}
