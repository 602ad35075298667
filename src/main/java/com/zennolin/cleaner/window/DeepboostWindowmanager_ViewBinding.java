/*
 * Binder that looks up two required views by id in a given root view, casts them and stores them
 * on the target; unbind() clears them.
 */
package com.zennolin.cleaner.window;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.widget.PowerScanView;

public class DeepboostWindowmanager_ViewBinding implements Unbinder {
  private DeepboostWindowmanager target;

  @UiThread
  public DeepboostWindowmanager_ViewBinding(DeepboostWindowmanager windowmanager, View view) {
    this.target = windowmanager;
    // findRequiredView throws when the id is absent from the view tree, so both ids must exist in
    // the inflated layout.
    windowmanager.mPowerScanView = Utils.castView(Utils.findRequiredView(view, R.id.powerScanView, "field 'mPowerScanView'"),
            R.id.powerScanView, "field 'mPowerScanView'",PowerScanView.class);
    windowmanager.llToolbar = Utils.castView(Utils.findRequiredView(view, R.id.ll_toolbar, "field 'llToolbar'"),
                    R.id.ll_toolbar, "field 'llToolbar'",LinearLayout.class);
  }

  @Override
  public void unbind() {
    DeepboostWindowmanager target = this.target;
    // A second unbind() returns here because the first call nulled target.
    if (target == null) return;
    this.target = null;
    target.mPowerScanView = null;
    target.llToolbar = null;
  }
}
