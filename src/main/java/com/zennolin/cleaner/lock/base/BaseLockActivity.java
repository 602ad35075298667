/*
 * Sets up lock screens: onCreate sets the layout from getLayoutId and calls initData. When the
 * layout has a toolbar, it draws the content under a transparent status bar, adds a dark tint
 * strip and makes the toolbar taller. It then wires the toolbar navigation and an optional back
 * button to click listeners. Last, it calls initViews and then initListeners.
 */
package com.zennolin.cleaner.lock.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.screen.BaseActivity;
import com.zennolin.cleaner.utils.Toolbox;

import app.lock.base.BaseLockBackClickListener;
import app.lock.base.BaseLockFinishClickListener;

public abstract class BaseLockActivity extends BaseActivity {

    public Toolbar toolbar;
    TextView titleView;
    public ImageView backButton2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // initData runs before the toolbar lookup, so subclasses get the saved state before any
        // view wiring here.
        initData(savedInstanceState);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        backButton2 = (ImageView) findViewById(R.id.btn_back);
        // Every status bar and toolbar change below is skipped when the layout has no view with
        // the toolbar id.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle("");
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
            // LAYOUT_FULLSCREEN lets content draw behind the status bar, and LAYOUT_STABLE keeps
            // the insets fixed while the bars' visibility changes.
            int statusbarCode = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            systemUiVisibility |= statusbarCode;
            window.getDecorView().setSystemUiVisibility(systemUiVisibility);
            ViewGroup contentFrame = (ViewGroup) window.getDecorView();
            ViewGroup content = (ViewGroup) window.getDecorView().findViewById(android.R.id.content);
            View viewContent = content.getChildAt(0);
            int mStatusBarHeight = Toolbox.getStatusBarHeight(window.getContext());
            if (viewContent != null) {
                FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) viewContent.getLayoutParams();
                viewContent.setFitsSystemWindows(true);
                // A negative top margin of the status bar height pulls the content view up, so it
                // starts at the top edge of the screen.
                lParams.topMargin = -mStatusBarHeight;
                viewContent.setLayoutParams(lParams);
            }
            // Alpha 0.2 * 255 truncates to 51, which gives black at about 20 percent opacity.
            int tintColor = Color.argb((int) (0.2F * 255), 0, 0, 0);
            View statusBarTintView = contentFrame.findViewById(R.id.translucent_view);
            // The tint view is looked up by id first, so an existing one is reused rather than
            // stacked on another.
            if (statusBarTintView == null) {
                statusBarTintView = new View(contentFrame.getContext());
                statusBarTintView.setId(R.id.translucent_view);
                contentFrame.addView(statusBarTintView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, Toolbox.getStatusBarHeight(contentFrame.getContext())));
            }
            statusBarTintView.setBackgroundColor(tintColor);

            // Extend the toolbar under the status bar
            final Toolbar toolBar = toolbar;
            ViewGroup.LayoutParams layoutParams = toolBar.getLayoutParams();
            // Height and top padding both grow by the status bar height, so the toolbar's items
            // stay below the status bar.
            layoutParams.height = layoutParams.height
                    + Toolbox.getStatusBarHeight(this);
            int lPadding = toolBar.getPaddingLeft();
            int tPadding = toolBar.getPaddingTop();
            toolBar.setPadding(lPadding, tPadding + Toolbox.getStatusBarHeight(this),
                    toolBar.getPaddingRight(), toolBar.getPaddingBottom());

            toolbar.setNavigationOnClickListener(new BaseLockFinishClickListener(this));
            if (titleView == null) {
                titleView = (TextView) getLayoutInflater()
                        .inflate(R.layout.layout_lock_toolbar_title, null);
            }
            getSupportActionBar().setCustomView(titleView, new ActionBar.LayoutParams(Gravity.CENTER));
            // The custom view is searched for its toolbar_title child, which then gets the
            // activity title.
            if (getTitle() != null) {
                titleView = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.toolbar_title);
                titleView.setText(getTitle());
            }
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            // Zero elevation removes the action bar shadow.
            getSupportActionBar().setElevation(0);
        }

        if (backButton2 != null)
            backButton2.setOnClickListener(new BaseLockBackClickListener(this));

        initViews();
        initListeners();
    }


    public abstract int getLayoutId();

    public abstract void initListeners();

    public abstract void initViews();

    public abstract void initData(Bundle mBundle);
}
