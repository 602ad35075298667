/*
 * Stand-in for the Calldorado SDK's calendar page of the WIC pager (not served).
 */
package com.calldorado.ui.shared_wic_aftercall.viewpager;

import android.content.Context;

public class CalendarLauncherViewPage extends CalldoradoFeatureView {
    public CalendarLauncherViewPage(Context context) {
        super(context);
    }
}
