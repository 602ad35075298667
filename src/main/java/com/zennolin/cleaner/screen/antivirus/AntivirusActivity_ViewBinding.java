/*
 * Looks up the views of an antivirus screen in an inflated hierarchy, assigns them to fields of
 * the given AntivirusActivity, and routes taps on five of them to that activity's single click
 * method. All work happens in the constructor, which must run on the UI thread after the layout
 * exists; a missing id or a view of the wrong class makes it fail at once instead of leaving a
 * null field.
 */
package com.zennolin.cleaner.screen.antivirus;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.widget.AntivirusScanView;

public class AntivirusActivity_ViewBinding implements Unbinder {
  /**
   * References to the five views that receive click listeners, held by the binding rather than the
   * activity.
   */
  public View imMenuToolbarView;
  public View checkVirusView;
  public View checkDangerousView;
  public View skipDangerousView;
  public View resolveAllView;

  @UiThread
  public AntivirusActivity_ViewBinding(final AntivirusActivity target, View source) {
    // Each findRequiredView call throws an IllegalStateException naming the quoted field when the
    // id is absent from source, and castView does the same when the found view is not the
    // requested class.
    target.imBackToolbar = Utils.castView(Utils.findRequiredView(source, R.id.im_back_toolbar, "field 'imBackToolbar'"), R.id.im_back_toolbar, "field 'imBackToolbar'", ImageView.class);
    target.tvToolbar = Utils.castView(Utils.findRequiredView(source, R.id.tv_toolbar, "field 'tvToolbar'"), R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.mAntivirusScanView = Utils.castView(Utils.findRequiredView(source, R.id.antivirusScanView, "field 'mAntivirusScanView'"), R.id.antivirusScanView, "field 'mAntivirusScanView'", AntivirusScanView.class);
    target.tvVirusNumber = Utils.castView(Utils.findRequiredView(source, R.id.tv_number_virus, "field 'tvVirusNumber'"), R.id.tv_number_virus, "field 'tvVirusNumber'", TextView.class);
    target.tvDangerousNumber = Utils.castView(Utils.findRequiredView(source, R.id.tv_number_dangerous, "field 'tvDangerousNumber'"), R.id.tv_number_dangerous, "field 'tvDangerousNumber'", TextView.class);
    // These three are stored as plain View with no cast, so any view type under that id is
    // accepted.
    target.llBackground = Utils.findRequiredView(source, R.id.ll_background, "field 'llBackground'");
    target.tvTotalIssues = Utils.castView(Utils.findRequiredView(source, R.id.tv_total_issues, "field 'tvTotalIssues'"), R.id.tv_total_issues, "field 'tvTotalIssues'", TextView.class);
    target.llVirus = Utils.findRequiredView(source, R.id.ll_virus, "field 'llVirus'");
    target.llDangerous = Utils.findRequiredView(source, R.id.ll_dangerous, "field 'llDangerous'");
    View view;
    // The menu icon is looked up once and serves as both the typed field and a click source, which
    // is why the description names both.
    view = Utils.findRequiredView(source, R.id.id_menu_toolbar, "field 'imMenuToolbar' and method 'click'");
    target.imMenuToolbar = Utils.castView(view, R.id.id_menu_toolbar, "field 'imMenuToolbar'", ImageView.class);
    this.imMenuToolbarView = view;
    // DebouncingOnClickListener ignores further taps until the main thread runs the reset posted
    // by the first one, so a quick double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.adsBanner = Utils.castView(Utils.findRequiredView(source, R.id.ads_banner, "field 'adsBanner'"), R.id.ads_banner, "field 'adsBanner'", LinearLayout.class);
    // The four text buttons are bound only for clicks, and each forwards to the same target.click,
    // so that method receives every tap and must tell them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.tv_check_virus, "method 'click'");
    checkVirusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_dangerous, "method 'click'");
    checkDangerousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip_dangerous, "method 'click'");
    skipDangerousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_resolve_all, "method 'click'");
    resolveAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * Does nothing: listeners stay set and the target's fields keep their views after unbinding.
   */
  @Override
  public void unbind() {

  }
}
