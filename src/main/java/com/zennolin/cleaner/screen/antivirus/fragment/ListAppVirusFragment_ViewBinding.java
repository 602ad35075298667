/*
 * Binds ListAppVirusFragment's back icon, toolbar text, app list and title to a layout root,
 * writing each found view directly into the fragment's fields. Only the back icon gets a click
 * handler, which forwards taps to the fragment's click method. Target is only a constructor
 * parameter, so nothing here keeps the fragment for later clearing.
 */
package com.zennolin.cleaner.screen.antivirus.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennolin.cleaner.R;

public class ListAppVirusFragment_ViewBinding implements Unbinder {

  @UiThread
  public ListAppVirusFragment_ViewBinding(ListAppVirusFragment target, View source) {
    // The back icon is looked up once and used both as the cast imBackToolbar field and as the
    // view that receives the debounced listener.
    View view = Utils.findRequiredView(source, R.id.im_back_toolbar, "field 'imBackToolbar' and method 'click'");
    target.imBackToolbar = Utils.castView(view, R.id.im_back_toolbar, "field 'imBackToolbar'", ImageView.class);
    backToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });

    target.tvToolbar = Utils.castView(Utils.findRequiredView(source, R.id.tv_toolbar, "field 'tvToolbar'"), R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.rcvApp = Utils.castView(Utils.findRequiredView(source, R.id.rcv_app, "field 'rcvApp'"), R.id.rcv_app, "field 'rcvApp'", RecyclerView.class);
    target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {

  }

  public View backToolbarView;
}
