/*
 * Binds a TelsaRaActivity to its layout: the constructor finds required views by id, casts them
 * into the target's fields, and routes clicks on the toolbar action icon and the clean text to the
 * target's one click method through debouncing listeners.
 */
package com.zennolin.cleaner.screen.cleanNotification;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennolin.cleaner.R;

public class TelsaRaActivity_ViewBinding implements Unbinder {
  public View imActionToolbarView;

  public View tvCleanView;

  @UiThread
  public TelsaRaActivity_ViewBinding(final TelsaRaActivity target, View source) {
    target.imBackToolbar = Utils.castView(Utils.findRequiredView(source, R.id.im_back_toolbar, "field 'imBackToolbar'"), R.id.im_back_toolbar, "field 'imBackToolbar'", ImageView.class);
    target.tvToolbar = Utils.castView(Utils.findRequiredView(source, R.id.tv_toolbar, "field 'tvToolbar'"), R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    View view;
    // The description names both the field and the click method, so a missing view's error lists
    // everything that depends on it.
    view = Utils.findRequiredView(source, R.id.id_menu_toolbar, "field 'imActionToolbar' and method 'click'");
    target.imActionToolbar = Utils.castView(view, R.id.id_menu_toolbar, "field 'imActionToolbar'", ImageView.class);
    imActionToolbarView = view;
    // The debouncing listener ignores clicks that come in quick succession, and passes the tapped
    // view so click can tell its two sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rcvNotificaiton = Utils.castView(Utils.findRequiredView(source, R.id.rcv_notification, "field 'rcvNotificaiton'"), R.id.rcv_notification, "field 'rcvNotificaiton'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.adsBanner = Utils.castView(Utils.findRequiredView(source, R.id.ads_banner, "field 'adsBanner'"), R.id.ads_banner, "field 'adsBanner'", LinearLayout.class);
    // The tv_clean view gets no target field; it is looked up only to attach the listener, yet the
    // lookup still throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_clean, "method 'click'");
    tvCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
