/*
 * Wires the personal fragment's layout to the fragment. The header text view goes into the
 * fragment's field, and six clickable rows each get a listener that forwards the clicked view to
 * the fragment's click method, which tells the rows apart by id. The rows are kept in this
 * binding's own fields, not in the fragment.
 */
package com.zennolin.cleaner.screen.main.personal;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennolin.cleaner.R;

public class FragmentPersional_ViewBinding implements Unbinder {
  public View viewSettings;

  public View viewFeedback;

  public View viewGame;

  public View viewLikeFb;

  public View viewShare;

  public View viewUpgrade;

  @UiThread
  public FragmentPersional_ViewBinding(FragmentPersional target, View source) {
    target.tvPersionalHeader = Utils.castView(Utils.findRequiredView(source, R.id.tv_header_persional, "field 'tvPersionalHeader'"), R.id.tv_header_persional, "field 'tvPersionalHeader'", TextView.class);
    View view;
    // The label passed to each lookup only feeds the error message when the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_settings, "method 'click'");
    viewSettings = view;
    // Butter Knife's debouncing listener ignores a click that arrives while an earlier one, on any
    // debounced view, is still waiting to be handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'click'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_game, "method 'click'");
    viewGame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_like_fb, "method 'click'");
    viewLikeFb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'click'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_upgrade, "method 'click'");
    viewUpgrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Listeners and stored rows are left in place.
   */
  @Override
  public void unbind() {
  }
}
