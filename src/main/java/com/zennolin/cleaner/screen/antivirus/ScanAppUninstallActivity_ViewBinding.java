/*
 * Wires ScanAppUninstallActivity's view fields and click handling to a layout root, looking up
 * each id under source and assigning the result straight onto the activity. Three clickable views
 * all forward to the same target.click, so that method has to tell them apart by the view it
 * receives.
 */
package com.zennolin.cleaner.screen.antivirus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennolin.cleaner.R;

public class ScanAppUninstallActivity_ViewBinding implements Unbinder {

  @UiThread
  public ScanAppUninstallActivity_ViewBinding(ScanAppUninstallActivity target, View source) {
    // findRequiredView throws, naming the quoted field, if the id is missing under source, so
    // every id bound here must exist in the layout.
    target.llDeleting = Utils.findRequiredView(source, R.id.ll_deleting, "field 'llDeleting'");
    target.llContent = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.imFan = Utils.castView(Utils.findRequiredView(source, R.id.ic_fan, "field 'imFan'"), R.id.ic_fan, "field 'imFan'", ImageView.class);
    target.tvContent = Utils.castView(Utils.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'", TextView.class);

    cancelView = Utils.findRequiredView(source, R.id.tv_cancel, "method 'click'");
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // DebouncingOnClickListener ignores further taps until the main thread has moved on, so a
        // quick double tap reaches click once.
        target.click(v);
      }
    });

    cleanView = Utils.findRequiredView(source, R.id.tv_clean, "method 'click'");
    cleanView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });

    paddingView = Utils.findRequiredView(source, R.id.layout_padding, "method 'click'");
    paddingView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {

  }

  /**
   * Each clickable view is kept as a field so the views that carry the listeners stay reachable
   * after construction.
   */
  public View cancelView;
  public View cleanView;
  public View paddingView;
}
