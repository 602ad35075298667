/*
 * Finds views in an inflated layout by id, stores them in fields of a TelsaRaGuildActivity and
 * hooks its open button, as ButterKnife-style bindings do. The constructor must run on the UI
 * thread after the layout exists, because each lookup searches source by id. It writes the
 * target's fields and calls open() from another class, so those members cannot be private.
 */
package com.zennolin.cleaner.screen.cleanNotification;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennolin.cleaner.R;

public class TelsaRaGuildActivity_ViewBinding implements Unbinder {
  /**
   * Keeps the btn_open view, the one view that carries the click listener set up below.
   */
  public View openButton;

  @UiThread
  public TelsaRaGuildActivity_ViewBinding(TelsaRaGuildActivity target, View source) {
    // findRequiredView throws an exception naming the quoted field when an id is absent from
    // source, so a layout missing any of these ids stops binding at that point.
    target.mIvIcon1 = Utils.findRequiredView(source, R.id.iv_icon_1, "field 'mIvIcon1'");
    target.mIvIcon2 = Utils.findRequiredView(source, R.id.iv_icon_2, "field 'mIvIcon2'");
    target.mIvIcon3 = Utils.findRequiredView(source, R.id.iv_icon_3, "field 'mIvIcon3'");
    target.mIvItem1 = Utils.findRequiredView(source, R.id.iv_item_1, "field 'mIvItem1'");
    target.mIvItem2 = Utils.findRequiredView(source, R.id.iv_item_2, "field 'mIvItem2'");
    target.mIvItem3 = Utils.findRequiredView(source, R.id.iv_item_3, "field 'mIvItem3'");
    target.mIvStart00 = Utils.findRequiredView(source, R.id.iv_start_0_0, "field 'mIvStart00'");
    target.mIvStart01 = Utils.findRequiredView(source, R.id.iv_start_0_1, "field 'mIvStart01'");
    target.mIvStart02 = Utils.findRequiredView(source, R.id.iv_start_0_2, "field 'mIvStart02'");
    target.mIvStart10 = Utils.findRequiredView(source, R.id.iv_start_1_0, "field 'mIvStart10'");
    target.mIvStart11 = Utils.findRequiredView(source, R.id.iv_start_1_1, "field 'mIvStart11'");
    target.mIvStart12 = Utils.findRequiredView(source, R.id.iv_start_1_2, "field 'mIvStart12'");
    target.mIvStart13 = Utils.findRequiredView(source, R.id.iv_start_1_3, "field 'mIvStart13'");
    target.mLayoutIcon = Utils.findRequiredView(source, R.id.layout_icon, "field 'mLayoutIcon'");
    target.mLayoutItem0 = Utils.findRequiredView(source, R.id.layout_item_0, "field 'mLayoutItem0'");
    // castView also checks the found view's type, so a tv_count view that is not a TextView throws
    // instead of being assigned.
    target.mTvCount = Utils.castView(Utils.findRequiredView(source, R.id.tv_count, "field 'mTvCount'"), R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mTvLabel = Utils.castView(Utils.findRequiredView(source, R.id.tv_label, "field 'mTvLabel'"), R.id.tv_label, "field 'mTvLabel'", TextView.class);
    target.imBackToolbar = Utils.castView(Utils.findRequiredView(source, R.id.im_back_toolbar, "field 'imBackToolbar'"), R.id.im_back_toolbar, "field 'imBackToolbar'", ImageView.class);
    target.tvToolbar = Utils.castView(Utils.findRequiredView(source, R.id.tv_toolbar, "field 'tvToolbar'"), R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.adsBanner = Utils.castView(Utils.findRequiredView(source, R.id.ads_banner, "field 'adsBanner'"), R.id.ads_banner, "field 'adsBanner'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_open, "method 'open'");
    openButton = view;
    // The debouncing listener drops clicks that arrive before the main thread re-enables it after
    // a handled click, so a quick double tap calls open() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.open();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
