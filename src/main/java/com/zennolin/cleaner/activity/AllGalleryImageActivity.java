/*
 * Shows the images returned for the device gallery in a four-column grid, with their count and
 * combined file size. onCreate sets up the toolbar, views and ad banner, then starts
 * LoadImagesTask. That task fetches the image list off the main thread and fills in the adapter
 * and labels once it finishes. The optimize button moves on to the duplicate image screen.
 */
package com.zennolin.cleaner.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.adapter.GalleryAdapter;
import com.zennolin.cleaner.imagefinder.DuplicateImageActivity;
import engine.app.campaign.FullAdsUtil;
import com.zennolin.cleaner.util.DeviceStats;
import com.zennolin.cleaner.util.MediaPhotoData;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import com.zennolin.cleaner.screen.BaseActivity;

import weltabex.appsbackup.FileUtils;

public class AllGalleryImageActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private TextView imageCountText, imageSizeText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_gallery);
        setSupportActionBar((Toolbar) findViewById(R.id.mToolBar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        recyclerView = findViewById(R.id.recycler_View);
        // Four images per row; the adapter is only attached in onPostExecute, so the grid stays
        // empty until loading completes.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        imageCountText = findViewById(R.id.imageCount);
        imageSizeText = findViewById(R.id.imageSize);

        findViewById(R.id.btnoptimizeSaver).setOnClickListener(this::onOptimizeClick);

        LinearLayout zero = findViewById(R.id.adsBannerphone);
        zero.addView(FullAdsUtil.getBanner(this));
        // Started last, after every view field is assigned, because onPostExecute writes to
        // recyclerView and both text fields.
        LoadImagesTask loadImagesTask = new LoadImagesTask(this);
        loadImagesTask.execute();
    }

    // Loads the gallery images in the background, then shows their count and total size.
    private static class LoadImagesTask extends AsyncTask<Void, Void, Integer> {
        /**
         * Weak so a running task does not keep a closed activity in memory; onPostExecute stops
         * early once it has been cleared.
         */
        private WeakReference<AllGalleryImageActivity> activityRef;
        /**
         * Replaced on the background thread by getGalleryImages and read back on the main thread
         * in onPostExecute.
         */
        private List<MediaPhotoData> images;
        private ProgressDialog progressDialog;

        private LoadImagesTask(AllGalleryImageActivity allGalleryActivity) {
            activityRef = new WeakReference<>(allGalleryActivity);
            images = new ArrayList<>();
        }

        @Override
        protected Integer doInBackground(Void... params) {
            images = DeviceStats.getGalleryImages(activityRef.get());
            return images.size();
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so the dialog is up while the gallery
            // is scanned.
            if (activityRef.get() != null) {
                progressDialog = ProgressDialog.show(activityRef.get(), null, "Please Wait...");
            }
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Integer integer) {
            // Dismissed before the activity check, so the dialog goes away even when the activity
            // is gone.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            super.onPostExecute(integer);
            if (activityRef.get() == null) {
                return;
            }
            activityRef.get().imageCountText.setText(images.size() + " IMAGES");
            activityRef.get().recyclerView.setAdapter(new GalleryAdapter(activityRef.get(), images));
            // Sums File.length over every image path: files of 1,000 and 2,500 bytes give 3,500
            // bytes before formatting, and a missing file adds 0. With an empty list the loop
            // never runs and the size label keeps its layout text.
            long size = 0;
            for (int i = 0; i < images.size(); i++) {
                String path = images.get(i).getPath();
                File file = new File(path);
                size = size + file.length();
                activityRef.get().imageSizeText.setText("SIZE: " + FileUtils.formatSize(size));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes this screen; the call still falls through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void onOptimizeClick(View view) {
        startActivity(new Intent(this, DuplicateImageActivity.class));
        new FullAdsUtil().showFullAdsGeneric(this, false);
    }


}
