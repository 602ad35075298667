/*
 * Stand-in for the Calldorado SDK's mute-microphone page of the WIC pager (not served): whether the microphone is muted and its icon.
 */
package com.calldorado.ui.shared_wic_aftercall.viewpager.pages;

import android.content.Context;
import android.widget.ImageView;

import com.calldorado.ui.shared_wic_aftercall.viewpager.CalldoradoFeatureView;

public class MuteMicViewPage extends CalldoradoFeatureView {
    public boolean isActive;
    public ImageView icon;

    public MuteMicViewPage(Context context) {
        super(context);
        icon = new ImageView(context);
    }

    /** The page's watcher of the microphone state. */
    public class MicStateThread {
        public final MuteMicViewPage this$0 = MuteMicViewPage.this;
    }
}
