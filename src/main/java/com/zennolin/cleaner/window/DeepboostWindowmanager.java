/*
 * Holds two views that ButterKnife binds by id: a toolbar layout and a scan view.
 */
package com.zennolin.cleaner.window;

import android.widget.LinearLayout;

import butterknife.BindView;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.widget.PowerScanView;

public class DeepboostWindowmanager {
    @BindView(R.id.ll_toolbar)
    public LinearLayout llToolbar;
    @BindView(R.id.powerScanView)
    public PowerScanView mPowerScanView;
}
