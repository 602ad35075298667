/*
 * Wires the notification-cleaning settings screen's layout into the activity's fields and sends
 * taps on its three switches and its toolbar menu icon to the activity's single click(View)
 * method. The constructor looks up every required view under the given root, type-checks most of
 * them, and keeps the four clickable views in public fields. unbind later uses only those four
 * fields, so it must follow a completed constructor.
 */
package com.zennolin.cleaner.screen.cleanNotification;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennolin.cleaner.R;
import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar;

/**
 * The views that get listeners are held here rather than only on the target, so unbind can detach
 * them without touching the activity.
 */
public class TelsaRaSettingActivity_ViewBinding implements Unbinder {
  /**
   * Runs on the UI thread because it reads and changes live views. Any id missing from source
   * makes findRequiredView throw, and the quoted text names the field in that error.
   */
  @UiThread
  public TelsaRaSettingActivity_ViewBinding(final TelsaRaSettingActivity target,
      View source) {
    // castView checks the found view against the given class and throws, naming the field, if the
    // layout puts a different widget there.
    target.imBackToolbar = Utils.castView(Utils.findRequiredView(source, R.id.im_back_toolbar, "field 'imBackToolbar'"), R.id.im_back_toolbar, "field 'imBackToolbar'", ImageView.class);
    target.tvToolbar = Utils.castView(Utils.findRequiredView(source, R.id.tv_toolbar, "field 'tvToolbar'"), R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.rcvNetwork = Utils.castView(Utils.findRequiredView(source, R.id.rcv_social_network, "field 'rcvNetwork'"), R.id.rcv_social_network, "field 'rcvNetwork'", RecyclerView.class);
    target.rcvThirdParty = Utils.castView(Utils.findRequiredView(source, R.id.rcv_third_party, "field 'rcvThirdParty'"), R.id.rcv_third_party, "field 'rcvThirdParty'", RecyclerView.class);
    // Stored as a plain View with no cast, so any widget type under this id is accepted.
    target.llNetworkApp = Utils.findRequiredView(source, R.id.ll_network_app, "field 'llNetworkApp'");
    target.llThirdApp = Utils.findRequiredView(source, R.id.ll_third_app, "field 'llThirdApp'");
    target.mGoogleProgressBar = Utils.castView(Utils.findRequiredView(source, R.id.google_progress, "field 'mGoogleProgressBar'"), R.id.google_progress, "field 'mGoogleProgressBar'", GoogleProgressBar.class);
    View view;
    // One local is reused for each clickable view; the description names both the field and the
    // handler so an error message points at both.
    view = Utils.findRequiredView(source, R.id.sw_network_all, "field 'swNetworkAll' and method 'click'");
    target.swNetworkAll = Utils.castView(view, R.id.sw_network_all, "field 'swNetworkAll'", SwitchCompat.class);
    // Kept so unbind can find this switch later and remove its listener.
    swNetworkAllView = view;
    // Butter Knife's debouncing listener ignores extra clicks until the main thread runs its next
    // posted task, so a fast double tap calls click only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_third_app_all, "field 'swThirdAppAll' and method 'click'");
    target.swThirdAppAll = Utils.castView(view, R.id.sw_third_app_all, "field 'swThirdAppAll'", SwitchCompat.class);
    swThirdAppAllView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The toolbar menu icon shares the same click handler, so click must tell its callers apart by
    // the view or id it receives.
    view = Utils.findRequiredView(source, R.id.id_menu_toolbar, "field 'imActionToolbar' and method 'click'");
    target.imActionToolbar = Utils.castView(view, R.id.id_menu_toolbar, "field 'imActionToolbar'", ImageView.class);
    imActionToolbarView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_clean_notification, "field 'swCleanNotification' and method 'click'");
    target.swCleanNotification = Utils.castView(view, R.id.sw_clean_notification, "field 'swCleanNotification'", SwitchCompat.class);
    swCleanNotificationView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Like the other plain lookups, this has no listener, so unbind never touches it.
    target.llListApp = Utils.findRequiredView(source, R.id.ll_list_app, "field 'llListApp'");
    target.adsBanner = Utils.castView(Utils.findRequiredView(source, R.id.ads_banner, "field 'adsBanner'"), R.id.ads_banner, "field 'adsBanner'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Each listener is cleared before its field is nulled; reversing the order would dereference
    // null. The target's own view fields are left as they are.
    swNetworkAllView.setOnClickListener(null);
    swNetworkAllView = null;
    swThirdAppAllView.setOnClickListener(null);
    swThirdAppAllView = null;
    imActionToolbarView.setOnClickListener(null);
    imActionToolbarView = null;
    swCleanNotificationView.setOnClickListener(null);
    swCleanNotificationView = null;
  }

  public View swNetworkAllView;

  public View swThirdAppAllView;

  public View imActionToolbarView;

  public View swCleanNotificationView;
}
