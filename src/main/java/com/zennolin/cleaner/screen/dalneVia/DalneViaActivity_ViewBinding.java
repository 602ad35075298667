/*
 * Binds the TextView with id tv_content from source onto target.tvContent; the lookup throws if
 * that id is missing or the view is not a TextView.
 */
package com.zennolin.cleaner.screen.dalneVia;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennolin.cleaner.R;

public class DalneViaActivity_ViewBinding implements Unbinder {
  @UiThread
  public DalneViaActivity_ViewBinding(DalneViaActivity target, View source) {
    target.tvContent = Utils.castView(Utils.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  /**
   * Empty body; tvContent stays assigned after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
