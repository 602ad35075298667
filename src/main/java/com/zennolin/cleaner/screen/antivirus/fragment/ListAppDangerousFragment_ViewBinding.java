/*
 * Binds ListAppDangerousFragment's toolbar, list and title views to a layout root and routes taps
 * on the back icon and the skip-all label to the fragment's single click method. The constructor
 * keeps the fragment in target so that unbind can later clear the injected fields and detach both
 * listeners. Unbind must come after the constructor, since it dereferences the stored views
 * without checks.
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

public class ListAppDangerousFragment_ViewBinding implements Unbinder {
  private ListAppDangerousFragment target;

  @UiThread
  public ListAppDangerousFragment_ViewBinding(ListAppDangerousFragment target, View source) {
    this.target = target;

    // One lookup serves both the imBackToolbar field and the click handler, so the same View is
    // cast for the field and also kept in backToolbarView.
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

    skipAllView = Utils.findRequiredView(source, R.id.tv_skip_all, "method 'click'");
    skipAllView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    ListAppDangerousFragment target = this.target;
    // Clearing target before anything else makes a second unbind call return here at once instead
    // of reaching the already-nulled views, which would throw.
    if (target == null) return;
    this.target = null;

    target.imBackToolbar = null;
    target.tvToolbar = null;
    target.rcvApp = null;
    target.tvTitle = null;

    // Listeners are removed before the references are dropped, since each anonymous listener holds
    // the fragment through target.
    backToolbarView.setOnClickListener(null);
    backToolbarView = null;
    skipAllView.setOnClickListener(null);
    skipAllView = null;
  }

  public View backToolbarView;
  public View skipAllView;
}
