/*
 * Binds the im_iconApp view of an AppIconAdapter row to the holder's imIconApp field; Utils throws
 * when the view is missing or is not an ImageView.
 */
package com.zennolin.cleaner.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennolin.cleaner.R;

public class AppIconAdapter$ViewHolder_ViewBinding implements Unbinder {

  @UiThread
  public AppIconAdapter$ViewHolder_ViewBinding(AppIconAdapter.ViewHolder target, View source) {

    // R.id.im_iconApp
    target.imIconApp = Utils.castView(Utils.findRequiredView(source, R.id.im_iconApp, "field 'imIconApp'"), R.id.im_iconApp, "field 'imIconApp'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
