/*
 * Everything is built in onCreate. It sets up a toolbar with an up arrow, a tappable text that
 * opens UpdatesAppsActivity, and a two-page ViewPager tied to the tab bar. The UpdateUtils key
 * strings do double duty: they are the text shown on screen, and for the update entry
 * KEY_UPDATE_FOUND is also the value of the KEY_DATA extra.
 */
package com.zennolin.cleaner.softwareupdate;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zennolin.cleaner.R;
import com.zennolin.cleaner.adapter.CustomFragmentPagerAdapter;

/**
 * Software update: an "Update Found" entry that opens the update list, and the downloaded and the
 * updated system apps as two tabs.
 */
public class SoftwareUpdateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_software_update);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.tool_software));
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        // This action bar is non-null because it was set on the line above. Taps on the up arrow
        // arrive as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView updateFound = findViewById(R.id.update_found);
        // The constant itself is the label shown on screen.
        updateFound.setText(UpdateUtils.KEY_UPDATE_FOUND);
        updateFound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SoftwareUpdateActivity.this, UpdatesAppsActivity.class);
                intent.putExtra(UpdateUtils.KEY_DATA, UpdateUtils.KEY_UPDATE_FOUND);
                startActivity(intent);
            }
        });

        // Each fragment is added together with its title, so the two lists stay index-aligned:
        // page 0 is downloaded apps and page 1 is system apps.
        CustomFragmentPagerAdapter adapter = new CustomFragmentPagerAdapter(getSupportFragmentManager());
        adapter.fragments.add(new DownloadedAppsFragment());
        adapter.titles.add(UpdateUtils.KEY_DOWNLOAD_APP);
        adapter.fragments.add(new SystemAppsFragment());
        adapter.titles.add(UpdateUtils.KEY_SYSTEM_APP);
        ViewPager viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow just finishes this screen and does not navigate to a parent. Every other
        // item goes to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
