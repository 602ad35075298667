/*
 * Connects the do-not-disturb screen's layout to the activity. It assigns the toolbar, label,
 * switch, banner container and time-row fields by id, and attaches debounced listeners that pass
 * the clicked view to the activity's click method. Three views are clickable: the start row, the
 * stop row and the toggle row. A missing id or a view of the wrong type throws during
 * construction.
 */
package com.zennolin.cleaner.screen.notDissturb;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennolin.cleaner.R;

public class NotDissturbActivity_ViewBinding implements Unbinder {
  /**
   * Each clickable view is also kept here, separate from the activity's fields.
   */
  public View rlDNDStartView;

  public View rlDNDStopView;

  public View rlDNDView;

  @UiThread
  public NotDissturbActivity_ViewBinding(NotDissturbActivity target, View source) {
    target.imBack = Utils.castView(Utils.findRequiredView(source, R.id.im_back_toolbar, "field 'imBack'"), R.id.im_back_toolbar, "field 'imBack'", ImageView.class);
    target.tvToolbar = Utils.castView(Utils.findRequiredView(source, R.id.tv_toolbar, "field 'tvToolbar'"), R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    View view;
    // The start and stop rows are looked up once and used twice, as the activity's field and as a
    // click source, so the error label names both uses.
    view = Utils.findRequiredView(source, R.id.rl_DND_start, "field 'rlDNDStart' and method 'click'");
    target.rlDNDStart = Utils.castView(view, R.id.rl_DND_start, "field 'rlDNDStart'", LinearLayout.class);
    rlDNDStartView = view;
    // Each listener ignores a click while another debounced click is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_DND_stop, "field 'rlDNDStop' and method 'click'");
    target.rlDNDStop = Utils.castView(view, R.id.rl_DND_stop, "field 'rlDNDStop'", LinearLayout.class);
    rlDNDStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvDNDStart = Utils.castView(Utils.findRequiredView(source, R.id.tv_DND_start, "field 'tvDNDStart'"), R.id.tv_DND_start, "field 'tvDNDStart'", TextView.class);
    target.tvDNDStartSecond = Utils.castView(Utils.findRequiredView(source, R.id.tv_DND_start_time, "field 'tvDNDStartSecond'"), R.id.tv_DND_start_time, "field 'tvDNDStartSecond'", TextView.class);
    target.tvDNDStop = Utils.castView(Utils.findRequiredView(source, R.id.tv_DND_stop, "field 'tvDNDStop'"), R.id.tv_DND_stop, "field 'tvDNDStop'", TextView.class);
    target.tvDNDStopSecond = Utils.castView(Utils.findRequiredView(source, R.id.tv_DND_stop_time, "field 'tvDNDStopSecond'"), R.id.tv_DND_stop_time, "field 'tvDNDStopSecond'", TextView.class);
    target.tvEnable = Utils.castView(Utils.findRequiredView(source, R.id.tvEnable, "field 'tvEnable'"), R.id.tvEnable, "field 'tvEnable'", TextView.class);
    target.swDND = Utils.castView(Utils.findRequiredView(source, R.id.swDND, "field 'swDND'"), R.id.swDND, "field 'swDND'", SwitchCompat.class);
    target.bannerAds = Utils.castView(Utils.findRequiredView(source, R.id.ads_banner, "field 'bannerAds'"), R.id.ads_banner, "field 'bannerAds'", LinearLayout.class);
    // The toggle row gets only a listener and no activity field; the activity tells it apart in
    // click by its rlDND id.
    view = Utils.findRequiredView(source, R.id.rlDND, "method 'click'");
    rlDNDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Nothing is detached or cleared on unbind.
   */
  @Override
  public void unbind() {
  }
}
