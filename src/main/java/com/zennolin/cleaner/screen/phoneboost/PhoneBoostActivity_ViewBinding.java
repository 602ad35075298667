/*
 * Binds views from an inflated layout onto fields of a PhoneBoostActivity and wires three
 * clickable controls to the activity's single click(View) handler. The constructor looks up each
 * id in source with Butter Knife's Utils, casts it to the widget class the field expects, and
 * assigns it directly, so the target's fields cannot be private and the layout must contain every
 * id. The select-all checkbox, the boost text and the toolbar menu icon each get a debouncing
 * listener that passes along the tapped view, so click must tell them apart by the view it
 * receives.
 */
package com.zennolin.cleaner.screen.phoneboost;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.widget.CpuScanView;
import com.zennolin.cleaner.widget.PowerScanView;
import com.zennolin.cleaner.widget.RocketScanView;

public class PhoneBoostActivity_ViewBinding implements Unbinder {
  /**
   * Same view object as cbSelectAll, set during construction together with its click listener.
   */
  public View selectAllView;
  public View boostView;
  public View menuToolbarView;

  /**
   * Must run on the UI thread after the layout is inflated into source. findRequiredView throws
   * when an id is absent, and castView throws when the found view is not of the requested class,
   * so a layout mismatch fails here rather than leaving a null field; the quoted strings only feed
   * those error messages.
   */
  @UiThread
  public PhoneBoostActivity_ViewBinding(final PhoneBoostActivity target, View source) {
    target.mRocketScanView = Utils.castView(Utils.findRequiredView(source, R.id.rocketScanView, "field 'mRocketScanView'"), R.id.rocketScanView, "field 'mRocketScanView'", RocketScanView.class);
    target.mCpuScanView = Utils.castView(Utils.findRequiredView(source, R.id.cpuScanView, "field 'mCpuScanView'"), R.id.cpuScanView, "field 'mCpuScanView'", CpuScanView.class);
    target.mPowerScanView = Utils.castView(Utils.findRequiredView(source, R.id.powerScanView, "field 'mPowerScanView'"), R.id.powerScanView, "field 'mPowerScanView'", PowerScanView.class);
    target.tvToolbar = Utils.castView(Utils.findRequiredView(source, R.id.tv_toolbar, "field 'tvToolbar'"), R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.imBack = Utils.castView(Utils.findRequiredView(source, R.id.im_back_toolbar, "field 'imBack'"), R.id.im_back_toolbar, "field 'imBack'", ImageView.class);
    target.tvNumberAppKill = Utils.castView(Utils.findRequiredView(source, R.id.tv_num_appskill, "field 'tvNumberAppKill'"), R.id.tv_num_appskill, "field 'tvNumberAppKill'", TextView.class);
    target.llPhoneBooster = Utils.castView(Utils.findRequiredView(source, R.id.ll_phone_booster, "field 'llPhoneBooster'"), R.id.ll_phone_booster, "field 'llPhoneBooster'", RelativeLayout.class);
    target.rcvAppRunning = Utils.castView(Utils.findRequiredView(source, R.id.rcv_app, "field 'rcvAppRunning'"), R.id.rcv_app, "field 'rcvAppRunning'", RecyclerView.class);
    // One lookup serves both the field and the listener, so the checkbox stored in cbSelectAll is
    // the exact object whose clicks reach click.
    View view = Utils.findRequiredView(source, R.id.cb_select_all, "field 'cbSelectAll' and method 'click'");
    target.cbSelectAll = Utils.castView(view, R.id.cb_select_all, "field 'cbSelectAll'", CheckBox.class);
    selectAllView = view;
    // Butter Knife's debouncing listener ignores further taps until it re-enables itself after the
    // current one, so rapid repeated taps on select all reach click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvContentHeader = Utils.castView(Utils.findRequiredView(source, R.id.tv_content_header, "field 'tvContentHeader'"), R.id.tv_content_header, "field 'tvContentHeader'", TextView.class);
    target.tvSelectAll = Utils.castView(Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll'"), R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    // Reuses the local view variable, so tvBoost and boostView both point at this new view and not
    // at the checkbox found earlier.
    view = Utils.findRequiredView(source, R.id.tv_boost, "field 'tvBoost' and method 'click'");
    target.tvBoost = Utils.castView(view, R.id.tv_boost, "field 'tvBoost'", TextView.class);
    boostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The toolbar menu icon is the third view routed to the same click method, with its own
    // debouncing listener.
    view = Utils.findRequiredView(source, R.id.id_menu_toolbar, "field 'imMenuToolbar' and method 'click'");
    target.imMenuToolbar = Utils.castView(view, R.id.id_menu_toolbar, "field 'imMenuToolbar'", ImageView.class);
    menuToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Last lookup; the ads_banner view must be a LinearLayout or castView throws.
    target.adsBanner = Utils.castView(Utils.findRequiredView(source, R.id.ads_banner, "field 'adsBanner'"), R.id.ads_banner, "field 'adsBanner'", LinearLayout.class);
  }

  /**
   * Has an empty body, so calling it leaves every assigned field and listener in place.
   */
  @Override
  public void unbind() {
  }
}
