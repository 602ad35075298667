/*
 * Shows one category of files in a three-column grid, picking the category from the "name" intent
 * extra. onCreate shows a loader and starts an AlarmScheduler with a numeric code for that
 * category. The scan result comes back through onScanResult, which hides the loader and either
 * fills the FileGridAdapter or shows the empty view. Taps open an image preview or video player,
 * or show a message for categories that cannot be opened. Selection mode, share, delete and
 * select-all follow sticky ActionEvents on EventBus and the options menu, much as in the tabbed
 * grid screen.
 */
package com.lanvedor.cleaner.activity.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolin.cleaner.R;
import com.lanvedor.cleaner.activity.base.BaseActivity;
import com.lanvedor.cleaner.activity.helper.ActionEvent;
import com.lanvedor.cleaner.activity.helper.CleanerStickyEvent;

import cleaner.media.files.core.AlarmScheduler;
import cleaner.media.files.core.adapter.FileGridAdapter;
import cleaner.media.files.core.listener.FileScanListener;
import engine.app.adshandler.AHandler;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FileDisplaySingle extends BaseActivity implements FileScanListener, FileGridAdapter.ItemClickListener {

    private String fileType;

    /**
     * Copy of fileType taken in onCreate; the scan start and item-click switches match on it
     * exactly, with case, while the title code ignores case.
     */
    private String initialType;
    private boolean selectionMode = false;

    private Menu optionsMenu;
    private TextView emptyView;

    /**
     * Set up in onCreate with this activity as both context and click listener; every selection,
     * share and delete action goes through it.
     */
    FileGridAdapter adapter;
    private LinearLayout bannerLayout;


    public Toolbar toolbar;

    private boolean allSelected;

    @Override
    public void onProgressUpdate(int percent, int fileType, long fileSize) {

    }

    @Override
    public void onStatusChanged(int res) {

    }

    /**
     * Each category maps to its own scan code, and onScanResult maps the same code back to the
     * category name. A value outside the five cases starts no scan here, and a null initialType
     * throws, since a switch on a String reads it.
     */
    private void startScan() {

        switch (initialType) {
            case "Status":
                new AlarmScheduler(this, true).start(15);
                break;
            case "WallPaper":
                new AlarmScheduler(this, true).start(9);
                break;
            case "Voice":
                new AlarmScheduler(this, true).start(4);
                break;
            case "ProfilePic":
                new AlarmScheduler(this, true).start(8);
                break;
            case "Database":
                new AlarmScheduler(this, true).start(6);
                break;
        }
    }


    @Override
    public void onScanResult(ArrayList<File> res, int fileType, String fileSize) {

        hideLoader();
        // The loader is hidden before the switch, so even a code with no case ends the loading
        // display.
        switch (fileType) {
            case 6:
                // An empty list shows the empty view and leaves the adapter untouched; a non-empty
                // list is handed over together with its category name.
                if (res.size() > 0) {
                    adapter.setFiles(res, "Database");
                } else {
                   emptyView.setVisibility(View.VISIBLE);
                }
                break;
            case 15:
                if (res.size() > 0) {
                    adapter.setFiles(res, "Status");
                }else {
                    emptyView.setVisibility(View.VISIBLE);
                }
                break;
            case 9:

                if (res.size() > 0) {
                    adapter.setFiles(res, "WallPaper");
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                if (res.size() > 0) {
                    adapter.setFiles(res, "Voice");
                }else {
                    emptyView.setVisibility(View.VISIBLE);
                }
                break;

            case 8:
                if (res.size() > 0) {
                    adapter.setFiles(res, "ProfilePic");
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onItemClick(File file, int position) {
        Intent intent;

        String check = "Test onItemClick..."+initialType;

        // Exact-case match on the category; an unmatched value does nothing on tap.
        switch (initialType) {
            case "Status":


                // A path ending in ".mp4" counts as video; the check is case-sensitive, so ".MP4"
                // goes to the image preview.
                if(file.getAbsolutePath().endsWith(".mp4")) {

                    // The video screen gets the path and the last-modified time as a string of
                    // milliseconds.
                    startActivity(new Intent(FileDisplaySingle.this, VideoActivity.class)
                            .putExtra("boolean_videogallery", true)
                            .putExtra("timedate", String.valueOf(file.lastModified()))
                            .putExtra("video", "" + file.getPath()));
                }else {
                    // The image preview gets the path, the tapped position and the category name.
                    intent = new Intent(this, ImagePriview.class);
                    intent.putExtra("fileuri", file.getPath());
                    intent.putExtra("position", position);
                    intent.putExtra("filename", "Status");
                    startActivity(intent);

                }
                // A full-screen ad is requested after either kind of Status preview is opened.
                AHandler.getInstance().showFullAds(FileDisplaySingle.this, false);

                break;
            case "WallPaper":
                intent = new Intent(FileDisplaySingle.this, ImagePriview.class);
                intent.putExtra("fileuri", file.getPath());
                intent.putExtra("position", position);
                intent.putExtra("filename", "WallPaper");
                startActivity(intent);
                AHandler.getInstance().showFullAds(FileDisplaySingle.this, false);
                break;
            case "Database":
                // Database and Voice entries cannot be opened from here; a tap only shows a
                // message.
                Toast.makeText(this, "Can't open database files!", Toast.LENGTH_LONG).show();
                break;
            case "ProfilePic":
                intent = new Intent(FileDisplaySingle.this, ImagePriview.class);
                intent.putExtra("fileuri", file.getPath());
                intent.putExtra("position", position);
                intent.putExtra("filename", "ProfilePic");
                startActivity(intent);
                AHandler.getInstance().showFullAds(FileDisplaySingle.this, false);
                break;
            case "Voice":
                Toast.makeText(this, "Can't open voice files, you can only delete!", Toast.LENGTH_LONG).show();
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // Back leaves selection mode first and restores the title; a second press closes the
        // activity.
        if (selectionMode) {
            selectionMode = false;
            invalidateOptionsMenu();
            adapter.clearSelection();
            // Title rule: "Database" and "Status" stay as given, "ProfilePic" shows "Profile
            // Photos", anything else gets an "s", so "Voice" becomes "Voices".
            if (fileType.equalsIgnoreCase("Database")) {
                toolbar.setTitle(fileType);
            } else if (fileType.equalsIgnoreCase("ProfilePic")) {
                toolbar.setTitle("Profile Photos");
            } else if (fileType.equalsIgnoreCase("Status")) {
                toolbar.setTitle(fileType);
            } else {
                toolbar.setTitle(fileType + "s");
            }
            allSelected=false;
        } else {
            finish();
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cleaner_own_gallary_single);

        bannerLayout = findViewById(R.id.cleaner_adsbanner);
        View v = AHandler.getInstance().getBannerView(this);
        bannerLayout.addView(v);

        Window window = getWindow();


        // Translucent status is cleared and system bar background drawing enabled so the status
        // bar color below applies.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.header_color));
        allSelected =false;

        if (null == getIntent()) { //Bail if invalid state was passed in
            return;
        } else {
            fileType = getIntent().getStringExtra("name"); //Get the file type from the start intent
            // The same value is kept in both fields.
            initialType = fileType;
        }

        toolbar = findViewById(R.id.toolbar);
        if (fileType.equalsIgnoreCase("Database")) {
            toolbar.setTitle(fileType);
        } else if (fileType.equalsIgnoreCase("ProfilePic")) {
            toolbar.setTitle("Profile Photos");
        } else if (fileType.equalsIgnoreCase("Status")) {
            toolbar.setTitle(fileType);
        } else {
            toolbar.setTitle(fileType+"s");
        }

        toolbar.setTitleTextColor(getResources().getColor(R.color.deep_white));
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        emptyView = (TextView) findViewById(R.id.noCreation);
        emptyView.setVisibility(View.GONE);

        TextView countView = findViewById(R.id.count);

        RecyclerView recyclerView = findViewById(R.id.recycler_View);
        // Three columns, scrolling vertically, not reversed.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        adapter = new FileGridAdapter(this,this);
        recyclerView.setAdapter(adapter);
        // The loader stays until onScanResult hides it, so it is shown before the scan starts.
        showLoader();
        startScan();
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is stored so select-all can change its first item's icon; in selection mode
        // Database uses its own menu resource.
        optionsMenu = menu;
        if (selectionMode) {
            if (fileType.equalsIgnoreCase("Database")) {
                getMenuInflater().inflate(R.menu.whats_cleaner_database_menu, menu);
            } else {
                getMenuInflater().inflate(R.menu.whats_cleaner_menu, menu);
            }
        }
        return true;
    }

    /**
     * Registered in onStart, so a sticky ActionEvent posted earlier is delivered once the activity
     * registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED, sticky = true)
    public void onEvent(ActionEvent event) {
        // 9999: enter selection mode, 8888: leave it, 9001: scan again
        if (event.getValue() == 9999L) {
            selectionMode = true;
            // Title shows the current size of the adapter's selectedFiles, for example "Selected
            // (2)".
            toolbar.setTitle("Selected (" + adapter.selectedFiles.size() + ")");
            invalidateOptionsMenu();
            // Changing the value to 100 stops a retained sticky instance from re-entering
            // selection mode on a later redelivery.
            event.setValue(100L);
        } else if (event.getValue() == 8888L) {
           selectionMode = false;
           allSelected = false;
            invalidateOptionsMenu();
           adapter.clearSelection();
            if (fileType.equalsIgnoreCase("Database")) {
            toolbar.setTitle(fileType);
            } else if (fileType.equalsIgnoreCase("ProfilePic")) {
            toolbar.setTitle("Profile Photos");
            } else if (fileType.equalsIgnoreCase("Status")) {
            toolbar.setTitle(fileType);
            } else {
            toolbar.setTitle(fileType + "s");
            }
            } else if (event.getValue() == 9001L) {
            // The queued 8888 event later clears selection and the title, while startScan runs
            // right away and calls onScanResult again when the scan finishes.
            EventBus.getDefault().post(new ActionEvent(8888L));
            startScan();
        } else if (event.getValue() == 3545L) {
            String h = "Hello onEvent four "+adapter.selectedFiles.size();

        }
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.share) {
            adapter.shareSelected();
        }
        // Deletion happens only when Yes is pressed in the confirmation dialog.
        if (id == R.id.delete) {
            AlertDialog.Builder ab = new AlertDialog.Builder(this);
            ab.setTitle("Delete Images ");
            ab.setMessage("Are you sure want to delete file ?");
            ab.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                   // Voice files go through deleteSelectedVoice; every other category uses
                   // deleteSelected.
                   if (fileType.equalsIgnoreCase("Voice")) {
                        adapter.deleteSelectedVoice();
                    } else {
                        adapter.deleteSelected();
                    }

                }
            });
            ab.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            ab.create().show();
        }
        // Up arrow mirrors back: leaves selection mode if on, otherwise finishes.
        if (id == android.R.id.home) {
            if (selectionMode) {
                selectionMode = false;
                allSelected = false;
                invalidateOptionsMenu();
                adapter.clearSelection();
                if (fileType.equalsIgnoreCase("Database")) {
                    toolbar.setTitle(fileType);
                } else if (fileType.equalsIgnoreCase("ProfilePic")) {
                    toolbar.setTitle("Profile Photos");
                } else if (fileType.equalsIgnoreCase("Status")) {
                    toolbar.setTitle(fileType);
                } else {
                    toolbar.setTitle(fileType + "s");
                }
            } else {
                finish();
            }
        }

        if (id == R.id.deselected_all) {

            // Acts as a toggle: with all selected it deselects, leaves selection mode and restores
            // the title; otherwise it selects everything.
            if(allSelected==true)
            {
                optionsMenu.getItem(0).setIcon(ContextCompat.getDrawable(this,R.drawable.uncheck_white_filled));
                adapter.deselectAll();
                allSelected=false;
                selectionMode = false;
                invalidateOptionsMenu();
                if (fileType.equalsIgnoreCase("Database")) {
                    toolbar.setTitle(fileType);
                } else if (fileType.equalsIgnoreCase("ProfilePic")) {
                    toolbar.setTitle("Profile Photos");
                } else if (fileType.equalsIgnoreCase("Status")) {
                    toolbar.setTitle(fileType);
                } else {
                    toolbar.setTitle(fileType + "s");
                }
            }else {

                optionsMenu.getItem(0).setIcon(ContextCompat.getDrawable(this,R.drawable.check_white_filled));
                adapter.selectAll();
                allSelected=true;
                // Count comes from getItemCount, so the title shows every item in the grid.
                toolbar.setTitle("Selected (" + adapter.getItemCount() + ")");
            }


        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        return super.onPrepareOptionsMenu(menu);
    }
    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with unregister in onStop so events are handled only while the activity is
        // visible.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        // Any retained CleanerStickyEvent is removed when the activity stops.
        CleanerStickyEvent stickyEvent = EventBus.getDefault().getStickyEvent(CleanerStickyEvent.class);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }
}
