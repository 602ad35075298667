/*
 * Scans the public DCIM directory for groups of duplicate images on a background task, shows each
 * group as a section in a three-column grid and lets the user delete the selected copies. onCreate
 * builds the grid and starts the scan, and the find task reports each group and the final totals
 * through callbacks that post to the UI thread to fill the adapter and then reveal either the
 * clean button or the empty state. Deletion runs the adapter's deleteAll off the main thread
 * behind a progress dialog, then closes the screen and shows a full-screen ad that quotes the
 * count confirmed by the user.
 */
package com.zennolin.cleaner.imagefinder;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.utils.Toolbox;
import engine.app.campaign.FullAdsUtil;
import com.squareup.picasso.ClearCache;
import com.squareup.picasso.Picasso;
import com.truizlop.sectionedrecyclerview.SectionedSpanSizeLookup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DuplicateImageActivity extends AppCompatActivity implements DuplicateImageFindTask.DuplicateFindCallback {

    private RecyclerView tabGrid;
    private LinearLayout adsBannerPhoto;

    /**
     * Each section is appended on the UI thread in the same order it is handed to the adapter.
     */
    private List<DuplicateImageFindTask.SectionItem> images;
    private CountSectionAdapter mAdapter;

    private TextView txt_image_count,txt_total_size,txt_message;
    private Button btn_clean;

    /**
     * Holds the selected count taken when the clean button is pressed, so the message after
     * deletion reports the number the user confirmed rather than querying the adapter again.
     */
    int valueToBShown;

    /**
     * The list exists before onCreate, so section callbacks can append to it as soon as the scan
     * starts.
     */
    public DuplicateImageActivity() {
        images = new ArrayList<>();
    }
    /**
     * Must run after setContentView so the banner container can be found; onCreate calls it last.
     */
    private void initAds(){
        adsBannerPhoto=findViewById(R.id.adsBannerPhoto);
        adsBannerPhoto.addView(FullAdsUtil.getBanner(this));
    }


    /**
     * Used when the finished scan leaves the adapter with no items: shows the empty-state text and
     * hides the clean button.
     */
    private void noData(){
        findViewById(R.id.txt_nodata).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_clean).setVisibility(View.GONE);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_duplicate_images);

        Toolbar mToolbar = findViewById(R.id.toolbar_actionbar);
        mToolbar.setTitle(getResources().getString(R.string.photo_cleaner_title));
        mToolbar.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        tabGrid = findViewById(R.id.junk_list);

        mAdapter = new CountSectionAdapter(this);

        tabGrid.setAdapter(mAdapter);
        GridLayoutManager mGlmrManager = new GridLayoutManager(this, 3);
        // The sectioned lookup decides each row's span, so headers can take a different width from
        // the single-column image cells.
        SectionedSpanSizeLookup lookup = new SectionedSpanSizeLookup(mAdapter, mGlmrManager);
        mGlmrManager.setSpanSizeLookup(lookup);
        tabGrid.setLayoutManager(mGlmrManager);
        // The spacing decoration is given the same column count of 3 as the layout manager.
        tabGrid.addItemDecoration(new GridSpacingItemDecoration(3, 10, false));
        tabGrid.setItemAnimator(new DefaultItemAnimator());

        // The scan starts before the text views and button are bound, but results reach them only
        // through runOnUiThread posts from the worker, which run after onCreate returns.
        startDuplicateScan();

        Switch enableSwitch = (Switch) findViewById(R.id.enable);
        enableSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggling the switch changes the adapter's automatic selection.
                mAdapter.setAutoSelect(isChecked);
            }
        });

        txt_image_count = (TextView) findViewById(R.id.txt_image_count);
        txt_total_size = (TextView) findViewById(R.id.txt_total_size);
        txt_message = (TextView) findViewById(R.id.txt_message);
        btn_clean = findViewById(R.id.btn_clean);

        btn_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // Captured here, before the dialog, because the deletion that follows reads
                    // this field instead of the adapter.
                    valueToBShown = mAdapter.getSelectedCount();
                    if (mAdapter.getSelectedCount() > 0) {
                        // With at least one image selected, the confirmation dialog starts the
                        // delete only when its positive button is pressed.
                        showAlertDialog(mAdapter.getSelectedCount(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                new DeleteTask().execute();
                            }
                        });
                    }else {
                        // With nothing selected, no dialog appears and the user only gets a hint.
                        Toast.makeText(DuplicateImageActivity.this, getString(R.string.select_images), Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    e.printStackTrace();

                }

            }
        });
        initAds();
    }


    /**
     * Refreshes the selection summary: count, formatted total size, and the delete label followed
     * by the count in parentheses, so 4 selected shows the label plus "(4)".
     */
    public void updateValues() {
        txt_image_count.setText(String.valueOf(mAdapter.getSelectedCount()));
        txt_total_size.setText(Toolbox.formatFileSize(mAdapter.getSelectedItemsSize()));
        btn_clean.setText(getResources().getString(R.string.delete)+"("+String.valueOf(mAdapter.getSelectedCount()) +")");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back button; the item is still passed to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pooled view holders and clears Picasso's cache when the screen is destroyed.
        if (tabGrid != null) {
            tabGrid.getRecycledViewPool().clear();
        }

        ClearCache.clearCache(Picasso.get());
    }

    private void startDuplicateScan() {

        DuplicateImageFindTask duplicateImageFindTask = new DuplicateImageFindTask(this, this);
        // The scan root is the absolute path of the public DCIM folder; the thread-pool executor
        // keeps this task off AsyncTask's default serial queue.
        duplicateImageFindTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath());
    }

    @Override
    public void onDuplicateFindStart(String directoryStart, int directoryCountTotal) {
        // The start, per-directory and progress callbacks only log.
        System.out.println("MainActivity.onDuplicateFindStart " + directoryStart + " " + directoryCountTotal);
    }

    @Override
    public void onDuplicateFindExecute(String directory, long countDuplicateImage) {
        System.out.println("MainActivity.onDuplicateFindExecute " + directory + " " + countDuplicateImage);
    }

    @Override
    public void onDuplicateFindProgressUpdate(double progress) {
        System.out.println("MainActivity.onDuplicateFindProgressUpdate " + progress);
    }

    @Override
    public void onDuplicateFindFinished(final int countDuplicateImageTotal, final long sizeDuplicateImageTotal) {
        System.out.println("MainActivity.onDuplicateFindFinished " + countDuplicateImageTotal + " " + Toolbox.formatFileSize(sizeDuplicateImageTotal));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // For example, 12 duplicates totalling a formatted size of 3.4 MB reads "12 (3.4
                // MB) " plus the scanned string.
                txt_message.setText(String.valueOf(countDuplicateImageTotal) + " (" + Toolbox.formatFileSize(sizeDuplicateImageTotal) + ") "+getString(R.string.image_scanned));
                // Auto-selection is switched on only after all sections have been added.
                mAdapter.setAutoSelect(true);
                // hide progressbar once the scan has finished
                findViewById(R.id.progressBar).setVisibility(View.GONE);

                // Zero items means no duplicate section was reported during the scan.
                if(mAdapter.getItemCount()==0){
                    noData();
                }else {
                    findViewById(R.id.btn_clean).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onDuplicateSectionFind(final DuplicateImageFindTask.SectionItem sectionItem) {
        System.out.println("MainActivity.onDuplicateSectionFind " + sectionItem.getHeader() + " " + sectionItem.getImages().size());
        // The images are sorted on the worker's thread before posting, so the adapter receives
        // each section already in order.
        Collections.sort(sectionItem.getImages());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The list and the adapter are changed only on the UI thread, as RecyclerView
                // requires.
                images.add(sectionItem);
                mAdapter.addSection(sectionItem);
            }
        });
    }

    /**
     * The dialog cannot be dismissed by tapping outside or pressing back, so it closes only
     * through delete or cancel; the count appears in the title between two strings.
     */
    public  void showAlertDialog(final int value, DialogInterface.OnClickListener clickListener) {

        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.photo_delete)+" "+value+" "+getString(R.string.delete_photos))
                .setCancelable(false)
                .setMessage(getString(R.string.delete_msg))
                .setPositiveButton(getString(R.string.photo_delete), clickListener)
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();
    }

    private class DeleteTask extends AsyncTask<Void, Void, Void> {
        private ProgressDialog progressBar;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Indeterminate and not cancelable, so the user waits until the deletion finishes.
            progressBar = ProgressDialog.show(DuplicateImageActivity.this, "", getString(R.string.duplicate_deleting), true, false);
            progressBar.show();


        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs on the background thread; the grid is not notified until onPostExecute runs on
            // the UI thread.
            mAdapter.deleteAll();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Toast.makeText(DuplicateImageActivity.this, "Deleted", Toast.LENGTH_SHORT).show();
            mAdapter.notifyDataSetChanged();
            progressBar.dismiss();
            // After 250 ms the activity finishes and the full-screen ad shows the count captured
            // when the button was pressed.
            new Handler().postDelayed(() -> {
                finish();
                new FullAdsUtil().showFullAdsCustom(DuplicateImageActivity.this,"duplicate_image",getString(R.string.duplicate_photo_cleaned),getString(R.string.duplicate_photo_cleaned_by)+" "+valueToBShown+" "+getString(R.string.duplicate_photo_cleaned_photos),true);

            },250);
        }
    }
}
