/*
 * Wires the views of AppSelectActivity's layout into the activity's fields by finding each id
 * under the source view and casting it to the field's type. The constructor does all the work: it
 * fills the back image, toolbar title, app list, progress bar, content text and banner container.
 * It also registers a click handler on the toolbar menu icon that calls the activity's clickBack.
 * The unbind method has no body, so nothing is cleared after binding.
 */
package com.zennolin.cleaner.screen.listAppSelect;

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
import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar;

public class AppSelectActivity_ViewBinding implements Unbinder {
  /**
   * Holds the menu icon view that the constructor gives a click listener; this class only assigns
   * it.
   */
  public View actionToolbarView;

  @UiThread
  public AppSelectActivity_ViewBinding(AppSelectActivity target, View source) {
    // Each lookup throws an exception that quotes the field text if the id is absent from source
    // or the view is of another class, so the layout must contain every id used here.
    target.imBack = Utils.castView(Utils.findRequiredView(source, R.id.im_back_toolbar, "field 'imBack'"), R.id.im_back_toolbar, "field 'imBack'", ImageView.class);
    target.tvToolbar = Utils.castView(Utils.findRequiredView(source, R.id.tv_toolbar, "field 'tvToolbar'"), R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.rcvApp = Utils.castView(Utils.findRequiredView(source, R.id.rcv_app, "field 'rcvApp'"), R.id.rcv_app, "field 'rcvApp'", RecyclerView.class);
    target.mGoogleProgressBar = Utils.castView(Utils.findRequiredView(source, R.id.google_progress, "field 'mGoogleProgressBar'"), R.id.google_progress, "field 'mGoogleProgressBar'", GoogleProgressBar.class);
    target.tvContent = Utils.castView(Utils.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'", TextView.class);
    View view;
    // The view is found once and serves both the field and the listener, so the description names
    // both.
    view = Utils.findRequiredView(source, R.id.id_menu_toolbar, "field 'imActionToolbar' and method 'clickBack'");
    target.imActionToolbar = Utils.castView(view, R.id.id_menu_toolbar, "field 'imActionToolbar'", ImageView.class);
    actionToolbarView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap calls clickBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack(v);
      }
    });
    target.bannerAds = Utils.castView(Utils.findRequiredView(source, R.id.ads_banner, "field 'bannerAds'"), R.id.ads_banner, "field 'bannerAds'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
