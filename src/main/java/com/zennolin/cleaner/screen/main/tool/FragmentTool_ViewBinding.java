/*
 * Assigns the tool fragment's two RecyclerView fields from the inflated layout by id, throwing if
 * either id is missing or is not a RecyclerView; unbind then does nothing.
 */
package com.zennolin.cleaner.screen.main.tool;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennolin.cleaner.R;

public class FragmentTool_ViewBinding implements Unbinder {
  @UiThread
  public FragmentTool_ViewBinding(FragmentTool target, View source) {
    target.rcvCleanBoost = Utils.castView(Utils.findRequiredView(source, R.id.rcv_clean_boost, "field 'rcvCleanBoost'"), R.id.rcv_clean_boost, "field 'rcvCleanBoost'", RecyclerView.class);
    target.rcvSecurity = Utils.castView(Utils.findRequiredView(source, R.id.rcv_security, "field 'rcvSecurity'"), R.id.rcv_security, "field 'rcvSecurity'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
