/*
 * Runs the junk scan screen against real files on Robolectric's external storage and a faked
 * storage-stats entry, then checks its grouped list, the ticking rules, the clean step and the
 * hand-off to the result screen. Files are written with a chosen size. The scan runs while the
 * activity is built, with AsyncTasks run inline, and idling the main looper delivers its results.
 * Rows and headers are built fresh from the adapter for each check, so clicks act on views bound
 * to the model's current state, and the GroupItem checked flags are read straight from the model.
 */
package com.zennolin.cleaner.screen.allatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.model.GroupItem;
import com.zennolin.cleaner.screen.BaseActivity;
import com.zennolin.cleaner.screen.result.ResultAcitvity;
import com.zennolin.cleaner.utils.Config;
import com.zennolin.cleaner.utils.PreferenceUtils;
import com.zennolin.cleaner.utils.Toolbox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AllaTixActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private File storage;
    private File downloads;

    @Before
    public void setUp() {
        // The scan steps run one after another on the test thread; their results post to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // These are Robolectric's external storage root and its Download folder; the download
        // folder is made up front because the tests write into it.
        storage = Environment.getExternalStorageDirectory();
        downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
    }

    @After
    public void tearDown() {
        ShadowPausedAsyncTask.reset();
    }

    /**
     * setLength gives the file its exact length without writing any content; the parent folders
     * are made first.
     */
    private static File write(File file, long size) throws IOException {
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(size);
        }
        return file;
    }

    private AllaTixActivity scan() {
        return scan(null);
    }

    private AllaTixActivity scan(Intent intent) {
        // A null intent builds the screen as if it were started with no extras; setup runs the
        // scan, and the single idle delivers what the scan posted.
        AllaTixActivity activity = Robolectric.buildActivity(AllaTixActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Groups are matched by their displayed title string, so a missing group fails the test and
     * names the title.
     */
    private GroupItem group(AllaTixActivity activity, int title) {
        for (GroupItem group : activity.groupItems) {
            if (group.title.equals(activity.getString(title))) {
                return group;
            }
        }
        throw new AssertionError("no group " + activity.getString(title));
    }

    private View childRow(AllaTixActivity activity, GroupItem group, int child) {
        // A null convertView makes the adapter inflate a new row, so each call reflects the model
        // as it is now.
        return activity.adapter.getChildView(activity.groupItems.indexOf(group), child, false, null, new FrameLayout(activity));
    }

    private View header(AllaTixActivity activity, GroupItem group) {
        return activity.adapter.getGroupView(activity.groupItems.indexOf(group), false, null, new FrameLayout(activity));
    }

    private void cleanAndFinishAnimation(AllaTixActivity activity) {
        activity.findViewById(R.id.btnCleanUp).performClick();
        // Five seconds of fake time lets the cleaning animation run to its end before anything is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private void assertResultOpened(AllaTixActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultAcitvity.class.getName(), next.getComponent().getClassName());
        // The result intent carries the junk function's id; a missing extra would read back as 0
        // and fail this check.
        assertEquals(Config.FUNCTION.JUNK_FILES.id, next.getIntExtra("data open result screen", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void scanListsJunkWithSizesAndCleanDeletesExactlyTheTickedOnes() throws Exception {
        File note = write(new File(downloads, "note.txt"), 1500);
        File photo = write(new File(downloads, "photo.jpg"), 2500);
        File apk = write(new File(storage, "apps/old.apk"), 3500);
        // This file is 12 MiB, or 12,582,912 bytes, and it is the only one that lands in the
        // large-file group; the 4,096-byte small.mp4 in the same folder does not.
        File movie = write(new File(storage, "Movies/big.mp4"), 12L * 1024 * 1024);
        File small = write(new File(storage, "Movies/small.mp4"), 4096);
        // A cache size of 5000 bytes for this app's own package makes it the system-cache entry.
        StorageStats stats = new StorageStats();
        stats.cacheBytes = 5000;
        StorageStatsManager statsManager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
        shadowOf(statsManager).addStorageStats(StorageManager.UUID_DEFAULT, context.getPackageName(), Process.myUserHandle(), stats);

        // Opened as the dashboard opens it, once usage access and all-files access are granted.
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ALLOWED);
        ShadowEnvironment.addExternalDir("emulated");
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // Opening through openFunction checks that the dashboard routes JUNK_FILES to this screen,
        // and its intent is then handed on to the scan.
        BaseActivity dashboard = Robolectric.buildActivity(BaseActivity.class).setup().get();
        dashboard.openFunction(Config.FUNCTION.JUNK_FILES);
        Intent open = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(AllaTixActivity.class.getName(), open.getComponent().getClassName());
        AllaTixActivity activity = scan(open);

        assertTrue(activity.scanDone);
        // The four groups are obsolete APKs, system cache, downloads and large files.
        assertEquals(4, activity.groupItems.size());
        GroupItem apks = group(activity, R.string.obsolete_apk);
        GroupItem cache = group(activity, R.string.system_cache);
        GroupItem downloaded = group(activity, R.string.downloader_files);
        GroupItem large = group(activity, R.string.large_files);
        assertEquals(apk.getPath(), apks.children.get(0).path);
        assertEquals(context.getPackageName(), cache.children.get(0).packageName);
        assertEquals(2, downloaded.children.size());
        assertEquals(1, large.children.size());
        assertEquals(movie.getPath(), large.children.get(0).path);
        assertEquals(View.VISIBLE, activity.mBtnCleanUp.getVisibility());
        // Rows and headers show the sizes.
        assertEquals(Toolbox.formatFileSize(3500), ((TextView) childRow(activity, apks, 0).findViewById(R.id.tvSize)).getText().toString());
        // The downloads header adds up its rows: 1500 + 2500 = 4000 bytes.
        assertEquals(Toolbox.formatFileSize(4000), ((TextView) header(activity, downloaded).findViewById(R.id.tvHeaderSize)).getText().toString());

        // APKs and cache start ticked; tick note.txt and the large-file group.
        int noteIndex = downloaded.children.get(0).path.equals(note.getPath()) ? 0 : 1;
        // The test does not fix the order of the two download rows, so note.txt's index is looked
        // up before its row is ticked.
        childRow(activity, downloaded, noteIndex).findViewById(R.id.ckItem).performClick();
        header(activity, large).findViewById(R.id.ckHeader).performClick();
        cleanAndFinishAnimation(activity);

        // The default-ticked APK, note.txt and big.mp4 are gone; photo.jpg, left unticked, and
        // small.mp4, never listed, remain.
        assertFalse(apk.exists());
        assertFalse(note.exists());
        assertFalse(movie.exists());
        assertTrue(photo.exists());
        assertTrue(small.exists());
        // The cache clean is recorded under this per-package key with a positive value.
        assertTrue(PreferenceUtils.sharedPreferences.getLong("package clean cache_" + context.getPackageName(), 0) > 0);
        assertResultOpened(activity);
    }

    @Test
    public void tickingFollowsGroupsAndRows() throws Exception {
        write(new File(downloads, "a.txt"), 10);
        write(new File(downloads, "b.txt"), 20);
        write(new File(storage, "old.apk"), 30);
        AllaTixActivity activity = scan();
        GroupItem apks = group(activity, R.string.obsolete_apk);
        GroupItem downloaded = group(activity, R.string.downloader_files);
        assertFalse(downloaded.checked);

        // A header view recycled from another group ticks the group it now shows.
        View recycled = activity.adapter.getGroupView(activity.groupItems.indexOf(downloaded), false,
            header(activity, apks), new FrameLayout(activity));
        // The APK header is passed in as convertView, so the adapter reuses it for the downloads
        // group; the click must tick downloads and leave the APK group ticked as it started.
        recycled.findViewById(R.id.ckHeader).performClick();
        assertTrue(downloaded.checked);
        assertTrue(apks.checked);
        assertTrue(downloaded.children.get(0).checked && downloaded.children.get(1).checked);

        CheckBox row = childRow(activity, downloaded, 1).findViewById(R.id.ckItem);
        // Unticking one row unticks its group but leaves the other row ticked; ticking it again,
        // with both rows ticked, ticks the group back.
        row.performClick();
        assertFalse(downloaded.checked);
        assertFalse(downloaded.children.get(1).checked);
        assertTrue(downloaded.children.get(0).checked);

        childRow(activity, downloaded, 1).findViewById(R.id.ckItem).performClick();
        assertTrue(downloaded.checked);
    }

    @Test
    public void aSingleTickedItemIsCleanedAndNothingTickedDoesNothing() throws Exception {
        File only = write(new File(downloads, "only.txt"), 10);
        AllaTixActivity activity = scan();

        // Downloads start unticked and no APK or cache stats were set up, so this clean has
        // nothing to delete and the screen stays open.
        cleanAndFinishAnimation(activity);
        assertTrue(only.exists());
        assertFalse(activity.isFinishing());

        GroupItem downloaded = group(activity, R.string.downloader_files);
        childRow(activity, downloaded, 0).findViewById(R.id.ckItem).performClick();
        cleanAndFinishAnimation(activity);
        assertFalse(only.exists());
        assertResultOpened(activity);
    }

    @Test
    public void nothingFoundShowsToastThenResult() {
        // With no files and no cache stats, the scan finds no junk, shows the toast and the
        // no-junk text, and still moves on to the result screen.
        AllaTixActivity activity = scan();

        assertTrue(activity.groupItems.isEmpty());
        assertEquals(activity.getString(R.string.no_junk), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.mTvNoJunk.getVisibility());
        assertResultOpened(activity);
    }
}
