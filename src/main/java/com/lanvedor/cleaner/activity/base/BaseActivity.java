/*
 * Shows and hides one centred progress spinner over the screen's content. The spinner is built on
 * the first showLoader call and reused after that.
 */
package com.lanvedor.cleaner.activity.base;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

/** The media cleaner's screens: a spinner over the content while a scan runs. */
public class BaseActivity extends AppCompatActivity {
    private ProgressBar loader;

    public void showLoader() {
        if (loader == null) {
            // It is added last to the content frame, so it draws above the layout. A hideLoader
            // call before any showLoader finds null and does nothing.
            loader = new ProgressBar(this);
            ((ViewGroup) findViewById(android.R.id.content)).addView(loader, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        loader.setVisibility(ProgressBar.VISIBLE);
    }

    public void hideLoader() {
        if (loader != null) {
            loader.setVisibility(ProgressBar.GONE);
        }
    }
}
