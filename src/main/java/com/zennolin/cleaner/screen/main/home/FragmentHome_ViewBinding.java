/*
 * Fills the home fragment's six view fields from the inflated layout: each one is found by its id
 * under source and cast to the widget type the field holds. Butter Knife's required lookup throws
 * when an id is missing from the layout, and the cast throws when the view has another type, so
 * the layout and these field types must change together.
 */
package com.zennolin.cleaner.screen.main.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.widget.circularprogressindicator.CircularProgressIndicator;

public class FragmentHome_ViewBinding implements Unbinder {
  @UiThread
  public FragmentHome_ViewBinding(FragmentHome target, View source) {
    target.rcvHorizontal = Utils.castView(Utils.findRequiredView(source, R.id.rcv_home_horizontal, "field 'rcvHorizontal'"), R.id.rcv_home_horizontal, "field 'rcvHorizontal'", RecyclerView.class);
    target.rcvVertical = Utils.castView(Utils.findRequiredView(source, R.id.rcv_home_vertical, "field 'rcvVertical'"), R.id.rcv_home_vertical, "field 'rcvVertical'", RecyclerView.class);
    target.prgStorageUsed = Utils.castView(Utils.findRequiredView(source, R.id.prg_storage_used, "field 'prgStorageUsed'"), R.id.prg_storage_used, "field 'prgStorageUsed'", CircularProgressIndicator.class);
    target.prgMemoryUsed = Utils.castView(Utils.findRequiredView(source, R.id.prg_memory_used, "field 'prgMemoryUsed'"), R.id.prg_memory_used, "field 'prgMemoryUsed'", CircularProgressIndicator.class);
    target.tvMemoryUsed = Utils.castView(Utils.findRequiredView(source, R.id.tv_memory_used, "field 'tvMemoryUsed'"), R.id.tv_memory_used, "field 'tvMemoryUsed'", TextView.class);
    target.tvStorageUsed = Utils.castView(Utils.findRequiredView(source, R.id.tv_storage_used, "field 'tvStorageUsed'"), R.id.tv_storage_used, "field 'tvStorageUsed'", TextView.class);
  }

  /**
   * Nothing is released here, so the fragment's fields keep pointing at the views after unbind.
   */
  @Override
  public void unbind() {
  }
}
