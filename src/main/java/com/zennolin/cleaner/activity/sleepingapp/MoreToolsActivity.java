/*
 * Hosts the tool list fragment under a toolbar titled from the more_tools string, with a banner
 * view beneath it. The toolbar's pro button opens the pro screen and its back arrow finishes the
 * activity.
 */
package com.zennolin.cleaner.activity.sleepingapp;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.fragment.ToolFragment;

import engine.app.adshandler.AHandler;

public class MoreToolsActivity extends AppCompatActivity {
    private TextView titleText;
    private ImageView proButton, backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_tools);
        titleText = findViewById(R.id.toolbar_title);
        titleText.setText(getResources().getString(R.string.more_tools));
        proButton = findViewById(R.id.toolbar_pro);
        backButton = findViewById(R.id.back_arrow);
        // Runs on every onCreate, so a recreated activity gets a fresh fragment in place of any
        // restored one.
        showToolsFragment();
        LinearLayout banner = findViewById(R.id.banner);
        // The banner comes from the shared AHandler instance, not from a per-activity manager.
        banner.addView(AHandler.getInstance().getBannerView(this));

        proButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AHandler.getInstance().showProScreen(MoreToolsActivity.this);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * replace removes whatever fragment sits in frame_container before adding the new one, so
     * tools fragments never stack; commit only schedules the change, which the fragment manager
     * applies later on the main thread.
     */
    private void showToolsFragment() {
        ToolFragment toolsFragment = new ToolFragment();
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        fm.replace(R.id.frame_container, toolsFragment);
        fm.commit();
    }
}
