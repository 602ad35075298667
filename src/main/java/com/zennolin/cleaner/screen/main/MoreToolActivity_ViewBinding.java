/*
 * Binds MoreToolActivity's toolbar row, back icon, title text and ad banner fields to views found
 * by id under source. Each view is cast to its field's type. MoreToolActivity reaches this class
 * through ButterKnife.bind, with the decor view as source. The unbind method has no body.
 */
package com.zennolin.cleaner.screen.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennolin.cleaner.R;

public class MoreToolActivity_ViewBinding implements Unbinder {

  @UiThread
  public MoreToolActivity_ViewBinding(MoreToolActivity target, View source) {
    // A missing id or a view of another class throws an exception that quotes the field; fields
    // set before the failure keep their values.
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.ll_toolbar, "field 'toolbar'"), R.id.ll_toolbar, "field 'toolbar'", LinearLayout.class);
    target.back = Utils.castView(Utils.findRequiredView(source, R.id.im_back_toolbar, "field 'back'"), R.id.im_back_toolbar, "field 'back'", ImageView.class);
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.tv_toolbar, "field 'title'"), R.id.tv_toolbar, "field 'title'", TextView.class);
    target.adsBanner = Utils.castView(Utils.findRequiredView(source, R.id.ads_banner, "field 'adsBanner'"), R.id.ads_banner, "field 'adsBanner'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
