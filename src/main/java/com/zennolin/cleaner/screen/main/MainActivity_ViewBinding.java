/*
 * Assigns MainActivity's bottom navigation, view pager, toolbar, drawer and root layout fields
 * from views found under source by id. Each view is cast to the field's declared type. The
 * constructor does all the work and needs a source that already holds these ids. The unbind method
 * has no body.
 */
package com.zennolin.cleaner.screen.main;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.widget.CustomViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity_ViewBinding implements Unbinder {

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    // A missing id or a view of the wrong class throws an exception that quotes the field. Fields
    // are assigned in order, so those assigned before a failure stay set.
    target.mBottomNavigationView = Utils.castView(Utils.findRequiredView(source, R.id.bottom_control_view, "field 'mBottomNavigationView'"), R.id.bottom_control_view, "field 'mBottomNavigationView'", BottomNavigationView.class);
    // The cast is to CustomViewPager, so the layout must use that class at this id, not a plain
    // ViewPager.
    target.mViewPagerHome = Utils.castView(Utils.findRequiredView(source, R.id.viewpager_home, "field 'mViewPagerHome'"), R.id.viewpager_home, "field 'mViewPagerHome'", CustomViewPager.class);
    target.mToolbar = Utils.castView(Utils.findRequiredView(source, R.id.main_toolbar, "field 'mToolbar'"), R.id.main_toolbar, "field 'mToolbar'", Toolbar.class);
    target.drawer = Utils.castView(Utils.findRequiredView(source, R.id.drawer_layout, "field 'drawer'"), R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.rootLayout = Utils.castView(Utils.findRequiredView(source, R.id.rl_root_layout, "field 'rootLayout'"), R.id.rl_root_layout, "field 'rootLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
  }
}
