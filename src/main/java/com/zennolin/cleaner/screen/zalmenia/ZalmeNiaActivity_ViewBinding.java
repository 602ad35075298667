/*
 * Wires the boost screen's layout into the activity's fields and sends taps on the shortcut text
 * and the checkbox area to the activity's click(View) method. The constructor first binds the
 * display-only views with type checks, then attaches listeners to the two clickable views and
 * keeps them here. unbind clears only those two and needs the constructor to have run first.
 */
package com.zennolin.cleaner.screen.zalmenia;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.widget.circularprogressindicator.CircularProgressIndicator;

public class ZalmeNiaActivity_ViewBinding implements Unbinder {
  @UiThread
  public ZalmeNiaActivity_ViewBinding(final ZalmeNiaActivity target, View source) {
    target.imBackToolbar = Utils.castView(Utils.findRequiredView(source, R.id.im_back_toolbar, "field 'imBackToolbar'"), R.id.im_back_toolbar, "field 'imBackToolbar'", ImageView.class);
    target.tvTitleToolbar = Utils.castView(Utils.findRequiredView(source, R.id.tv_toolbar, "field 'tvTitleToolbar'"), R.id.tv_toolbar, "field 'tvTitleToolbar'", TextView.class);
    target.tvRamUsed = Utils.castView(Utils.findRequiredView(source, R.id.tv_ram_used, "field 'tvRamUsed'"), R.id.tv_ram_used, "field 'tvRamUsed'", TextView.class);
    target.prgRamUsed = Utils.castView(Utils.findRequiredView(source, R.id.prg_ram_used, "field 'prgRamUsed'"), R.id.prg_ram_used, "field 'prgRamUsed'", CircularProgressIndicator.class);
    // The field name and the layout id differ; the binding depends only on the id rcv_game_boost.
    target.rcvZalmeNia = Utils.castView(Utils.findRequiredView(source, R.id.rcv_game_boost, "field 'rcvZalmeNia'"), R.id.rcv_game_boost, "field 'rcvZalmeNia'", RecyclerView.class);
    target.llAnimationBoost = Utils.castView(Utils.findRequiredView(source, R.id.ll_animation_boost_game, "field 'llAnimationBoost'"), R.id.ll_animation_boost_game, "field 'llAnimationBoost'", RelativeLayout.class);
    target.imIconApp = Utils.castView(Utils.findRequiredView(source, R.id.im_iconApp, "field 'imIconApp'"), R.id.im_iconApp, "field 'imIconApp'", ImageView.class);
    target.imRocketBoost = Utils.castView(Utils.findRequiredView(source, R.id.im_rocket_boost, "field 'imRocketBoost'"), R.id.im_rocket_boost, "field 'imRocketBoost'", ImageView.class);
    target.tvNumberApp = Utils.castView(Utils.findRequiredView(source, R.id.tv_number_app, "field 'tvNumberApp'"), R.id.tv_number_app, "field 'tvNumberApp'", TextView.class);
    // Bound as a SwitchCompat with no listener; taps come through the separate view_checkbox area
    // bound below.
    target.cbHideNotification = Utils.castView(Utils.findRequiredView(source, R.id.cb_hide_notification, "field 'cbHideNotification'"), R.id.cb_hide_notification, "field 'cbHideNotification'", SwitchCompat.class);
    target.adsBanner = Utils.castView(Utils.findRequiredView(source, R.id.ads_banner, "field 'adsBanner'"), R.id.ads_banner, "field 'adsBanner'", LinearLayout.class);
    View view;
    // This view is looked up only to take a listener, so the description names just the method,
    // and no field on the target receives it.
    view = Utils.findRequiredView(source, R.id.tv_create_shortcut, "method 'click'");
    tvCreateShortcutView = view;
    // Debounced, so a double tap creates at most one click per main-thread cycle.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The checkbox area and the shortcut text both call the same click, which has to tell them
    // apart by the view it is passed.
    view = Utils.findRequiredView(source, R.id.view_checkbox, "method 'click'");
    checkboxView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Removing the listener drops the anonymous class's link to the target activity before the
    // stored view reference is cleared.
    tvCreateShortcutView.setOnClickListener(null);
    tvCreateShortcutView = null;
    checkboxView.setOnClickListener(null);
    checkboxView = null;
  }

  /**
   * Public, and set only by the constructor; unbind dereferences it, so it must not be null before
   * unbind runs.
   */
  public View tvCreateShortcutView;

  public View checkboxView;
}
