/*
 * Binds the views of an app-install scan screen to fields of a ScanAppInstallActivity and sends
 * taps on two buttons to its click method. The constructor does every lookup in one pass on the UI
 * thread, throwing an IllegalStateException when an id is missing or a view has the wrong type.
 */
package com.zennolin.cleaner.screen.antivirus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.zennolin.cleaner.R;

public class ScanAppInstallActivity_ViewBinding implements Unbinder {
  /**
   * References to the two views given click listeners.
   */
  public View useNowView;
  public View okView;

  @UiThread
  public ScanAppInstallActivity_ViewBinding(final ScanAppInstallActivity target, View source) {
    target.avScanView = Utils.castView(Utils.findRequiredView(source, R.id.av_scan, "field 'avScanView'"), R.id.av_scan, "field 'avScanView'", LottieAnimationView.class);
    target.imIconApp = Utils.castView(Utils.findRequiredView(source, R.id.im_iconApp, "field 'imIconApp'"), R.id.im_iconApp, "field 'imIconApp'", ImageView.class);
    target.imIconApp2 = Utils.castView(Utils.findRequiredView(source, R.id.im_iconApp2, "field 'imIconApp2'"), R.id.im_iconApp2, "field 'imIconApp2'", ImageView.class);
    // llContent and llScan are kept as plain View without any type check.
    target.llContent = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llScan = Utils.findRequiredView(source, R.id.ll_scan, "field 'llScan'");
    target.tvAppName = Utils.castView(Utils.findRequiredView(source, R.id.tv_appname, "field 'tvAppName'"), R.id.tv_appname, "field 'tvAppName'", TextView.class);
    target.tvPkgName = Utils.castView(Utils.findRequiredView(source, R.id.tv_pkg_name, "field 'tvPkgName'"), R.id.tv_pkg_name, "field 'tvPkgName'", TextView.class);
    target.tvContent = Utils.castView(Utils.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvVirusName = Utils.castView(Utils.findRequiredView(source, R.id.tv_virus_name, "field 'tvVirusName'"), R.id.tv_virus_name, "field 'tvVirusName'", TextView.class);
    View view;
    // The use-now view is fetched once to serve as both the typed tvUseNow field and a click
    // source.
    view = Utils.findRequiredView(source, R.id.use_now, "field 'tvUseNow' and method 'click'");
    target.tvUseNow = Utils.castView(view, R.id.use_now, "field 'tvUseNow'", TextView.class);
    this.useNowView = view;
    // Both listeners call the same target.click, which tells the buttons apart by the view it
    // receives; debouncing drops repeat taps made before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'click'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * Empty: nothing is detached or cleared when unbinding.
   */
  @Override
  public void unbind() {

  }
}
