package com.zennolin.cleaner.window;

import android.widget.LinearLayout;

import butterknife.BindView;

import com.zennolin.cleaner.widget.PowerScanView;

/**
 * Holds two views that the matching binding class assigns by resource id.
 */
public class DeepboostWindowmanager {
    @BindView
    public LinearLayout llToolbar;
    @BindView
    public PowerScanView mPowerScanView;
}
