/*
 * Finds junk in four background steps, each reporting through one of the listener interfaces
 * declared here. The steps are APKs found by walking external storage, per-app cache sizes from
 * StorageStatsManager, the top-level files in the public Download folder, and large non-APK files
 * elsewhere. groupItems is the single list that CleanAdapter renders and the tick handlers change,
 * and every change is followed by notifyDataSetChanged. Cleaning gathers the ticked rows and
 * passes them to the clean view's animation together with a JunkCleanAnimationListener.
 */
package com.zennolin.cleaner.screen.allatix;

import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.zennolin.cleaner.R;
import com.zennolin.cleaner.adapter.CleanAdapter;
import com.zennolin.cleaner.model.ChildItem;
import com.zennolin.cleaner.model.GroupItem;
import com.zennolin.cleaner.screen.BaseActivity;
import com.zennolin.cleaner.utils.Config;
import com.zennolin.cleaner.widget.AnimatedExpandableListView;
import com.zennolin.cleaner.widget.CleanAllaTixView;
import com.zennolin.cleaner.widget.RotateLoading;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.allatix.listeners.ApkFilesScanListener;
import app.allatix.listeners.ChildSizeDescComparator;
import app.allatix.listeners.JunkCleanAnimationListener;

/**
 * Junk clean. The scan runs as a chain, each step's listener starting the next: APK files, app
 * caches, downloads, large files. The user ticks groups and rows, and clean deletes the ticked ones.
 */
public class AllaTixActivity extends BaseActivity implements CleanAdapter.OnGroupClickListener {
    /** Files at least this big count as large. */
    public static final long LARGE_FILE_SIZE = 10L * 1024 * 1024;

    public AnimatedExpandableListView mRecyclerView;
    public TextView mTvTotalCache;
    public TextView mTvType;
    public TextView mTvNoJunk;
    public Button mBtnCleanUp;
    public View mViewLoading;
    public RotateLoading mRotateloadingApks;
    public RotateLoading mRotateloadingCache;
    public RotateLoading mRotateloadingDownloadFiles;
    public RotateLoading mRotateloadingLargeFiles;
    public TextView tvPkgName;
    public LottieAnimationView avProgress;
    public TextView tvCalculating;
    public TextView tvToolbar;
    public ImageView imBack;
    public CleanAllaTixView mCleanAllaTixView;
    public LinearLayout adsBanner;

    /**
     * Groups and their rows live here. The tick handlers change the checked flags in place, and
     * the adapter reads the same list.
     */
    public List<GroupItem> groupItems = new ArrayList<>();
    public CleanAdapter adapter;
    public boolean scanDone;

    /**
     * There is one callback per scan step. Each task calls its listener from onPostExecute, so the
     * call runs on the main thread after the background work has finished.
     */
    public interface OnScanApkFilesListener {
        void onApkFilesScanned(List fileList);
    }

    public interface OnActionListener {
        void onCacheScanned(long size, List itemList);
    }

    public interface OnScanDownloadFilesListener {
        void onDownloadFilesScanned(File[] files);
    }

    public interface OnScanLargeFilesListener {
        void onLargeFilesScanned(List fileList);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allatix);
        ButterKnife.bind(this);
        imBack.setVisibility(View.VISIBLE);
        tvToolbar.setText(getString(Config.FUNCTION.JUNK_FILES.title));
        adsBanner.addView(getAdView());

        // The adapter is given the same groupItems list the handlers below change, and this
        // activity as its click and tick listener.
        adapter = new CleanAdapter(this, groupItems, this);
        mRecyclerView.setAdapter(adapter);
        // All four spinners start together, one per scan step, before the first step runs.
        mRotateloadingApks.show();
        mRotateloadingCache.show();
        mRotateloadingDownloadFiles.show();
        mRotateloadingLargeFiles.show();
        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of queuing
        // behind them on the default serial executor. Only the APK step is started here.
        new ScanApkFiles(new ApkFilesScanListener(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Cleans every ticked row; with none ticked it does nothing.
     */
    public void clickClean() {
        List<ChildItem> selected = new ArrayList<>();
        for (GroupItem group : groupItems) {
            for (ChildItem child : group.children) {
                if (child.checked) {
                    selected.add(child);
                }
            }
        }
        if (selected.isEmpty()) {
            return;
        }
        // The list and the button are hidden so the clean animation has the screen. The same
        // selected list goes to both the view and the finishing listener.
        mBtnCleanUp.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        mCleanAllaTixView.startClean(selected, new JunkCleanAnimationListener(this, selected));
    }

    /**
     * Tells the list about the groups the scan added, before they are expanded.
     */
    public void onScanComplete() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGroupClick(int groupPosition) {
        // Picks one of the list's two calls by the group's current expansion state, so each click
        // flips it.
        if (mRecyclerView.isGroupExpanded(groupPosition)) {
            mRecyclerView.b(groupPosition);
        } else {
            mRecyclerView.c(groupPosition);
        }
    }

    /**
     * Ticking a group ticks all its rows; unticking unticks them.
     */
    @Override
    public void onGroupCheckChanged(int groupPosition, boolean isChecked) {
        GroupItem group = groupItems.get(groupPosition);
        // The group flag and every row are set together, so a group tick never leaves the box and
        // its rows disagreeing.
        group.checked = isChecked;
        for (ChildItem child : group.children) {
            child.checked = isChecked;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * A group stays ticked only while all its rows are.
     */
    @Override
    public void onChildCheckChanged(int groupPosition, int childPosition, boolean isChecked) {
        GroupItem group = groupItems.get(groupPosition);
        group.children.get(childPosition).checked = isChecked;
        // Starts true and is ANDed with each row, so any single unticked row unticks the group.
        // Example: rows ticked, ticked, unticked give false, and re-ticking the third row gives
        // true.
        boolean allChecked = true;
        for (ChildItem child : group.children) {
            allChecked &= child.checked;
        }
        group.checked = allChecked;
        adapter.notifyDataSetChanged();
    }

    /**
     * Adds to out the files under dir that are APKs (apk true) or large non-APK files outside
     * skipDir (apk false).
     */
    public static void collectFiles(File dir, boolean apk, File skipDir, List<File> out) {
        // listFiles returns null for a path that is unreadable or not a directory, so such paths
        // add nothing. Stopping at skipDir keeps its whole subtree out, because the recursion
        // never enters it. A null skipDir never equals a directory.
        File[] files = dir.listFiles();
        if (files == null || dir.equals(skipDir)) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collectFiles(file, apk, skipDir, out);
            } else if (file.getName().endsWith(".apk") == apk && (apk || file.length() >= LARGE_FILE_SIZE)) {
                out.add(file);
            }
        }
    }

    public class ScanApkFiles extends AsyncTask<Void, Void, List<File>> {
        public final OnScanApkFilesListener listener;

        public ScanApkFiles(OnScanApkFilesListener listener) {
            this.listener = listener;
        }

        @Override
        protected List<File> doInBackground(Void... voids) {
            List<File> files = new ArrayList<>();
            // Walks the whole external storage root with no folder skipped.
            collectFiles(Environment.getExternalStorageDirectory(), true, null, files);
            return files;
        }

        @Override
        protected void onPostExecute(List<File> files) {
            listener.onApkFilesScanned(files);
        }
    }

    /**
     * Reads each installed app's cache size (needs usage access) and gives the apps with a cache,
     * largest first, with their total.
     */
    public class TaskScan extends AsyncTask<Void, String, List<ChildItem>> {
        public final OnActionListener listener;
        /**
         * Summed on the worker thread and read in onPostExecute. AsyncTask makes the background
         * writes visible to the main thread.
         */
        public long totalSize;

        public TaskScan(OnActionListener listener) {
            this.listener = listener;
        }

        @Override
        protected List<ChildItem> doInBackground(Void... voids) {
            List<ChildItem> items = new ArrayList<>();
            PackageManager packageManager = getPackageManager();
            StorageStatsManager statsManager = (StorageStatsManager) getSystemService(Context.STORAGE_STATS_SERVICE);
            for (ApplicationInfo app : packageManager.getInstalledApplications(0)) {
                // Reported before the query, so the text names the app being measured.
                publishProgress(app.packageName);
                long cache;
                try {
                    // Any failure skips only that app rather than ending the scan. Examples are a
                    // SecurityException without usage access, or an app removed meanwhile. Without
                    // access, every app is skipped and the list comes back empty with a total of
                    // 0.
                    cache = statsManager.queryStatsForPackage(StorageManager.UUID_DEFAULT, app.packageName, Process.myUserHandle()).getCacheBytes();
                } catch (Exception e) {
                    continue;
                }
                // Apps with zero cache are left out, so they neither show nor add to the total.
                if (cache > 0) {
                    items.add(new ChildItem(app.loadLabel(packageManager).toString(), app.packageName,
                        app.loadIcon(packageManager), cache, 1, app.dataDir, true));
                    totalSize += cache;
                }
            }
            Collections.sort(items, ChildSizeDescComparator.INSTANCE);
            return items;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // Runs on the main thread, once for each package published above.
            tvPkgName.setText(values[0]);
        }

        @Override
        protected void onPostExecute(List<ChildItem> items) {
            listener.onCacheScanned(totalSize, items);
        }
    }

    public class ScanDownLoadFiles extends AsyncTask<Void, Void, File[]> {
        public final OnScanDownloadFilesListener listener;

        public ScanDownLoadFiles(OnScanDownloadFilesListener listener) {
            this.listener = listener;
        }

        @Override
        protected File[] doInBackground(Void... voids) {
            // Only files directly in Download count, not subfolders. listFiles gives null when the
            // folder is missing or unreadable, and that null reaches the listener unchanged.
            return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles(File::isFile);
        }

        @Override
        protected void onPostExecute(File[] files) {
            listener.onDownloadFilesScanned(files);
        }
    }

    /**
     * Large files in storage, leaving out APKs and the Download folder, which have their own
     * groups.
     */
    public class ScanLargeFiles extends AsyncTask<Void, Void, List<File>> {
        public final OnScanLargeFilesListener listener;

        public ScanLargeFiles(OnScanLargeFilesListener listener) {
            this.listener = listener;
        }

        @Override
        protected List<File> doInBackground(Void... voids) {
            List<File> files = new ArrayList<>();
            // The exclusions come from collectFiles: apk false drops APKs, and the Download path
            // is the directory the walk stops at.
            collectFiles(Environment.getExternalStorageDirectory(), false,
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), files);
            return files;
        }

        @Override
        protected void onPostExecute(List<File> files) {
            listener.onLargeFilesScanned(files);
        }
    }
}
