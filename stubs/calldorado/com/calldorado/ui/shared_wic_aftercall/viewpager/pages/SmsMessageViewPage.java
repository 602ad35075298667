/*
 * Stand-in for the Calldorado SDK's SMS reply page of the WIC / after-call pager (not served).
 */
package com.calldorado.ui.shared_wic_aftercall.viewpager.pages;

import android.content.Context;

import com.calldorado.ui.shared_wic_aftercall.viewpager.CalldoradoFeatureView;

public class SmsMessageViewPage extends CalldoradoFeatureView {
    public SmsMessageViewPage(Context context) {
        super(context);
    }
}
