/*
 * Exercises the duplicate file finder against files written to Robolectric's external storage.
 * Opened from the dashboard, it groups non-empty files with identical bytes into sets, pre-ticks
 * the copies, deletes ticked ones, opens files through the app's FileProvider and stores a chosen
 * language. AsyncTask work runs inline and open idles the main looper, so the scan is done before
 * any assertion.
 */
package com.lanbetor.duplicatefileremover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import com.lanbetor.duplicatefileremover.Model.DataModel;
import com.lanbetor.duplicatefileremover.utilts.SharePreferenceUtils;
import com.zennolin.cleaner.screen.BaseActivity;
import com.zennolin.cleaner.utils.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

import androidx.appcompat.app.AlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DuplicateFileRemoverTest {
    private File storage;

    @Before
    public void setUp() {
        // AsyncTask bodies run on the calling thread; tearDown restores the default so later tests
        // are not affected.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Registers an external storage directory so getExternalStorageDirectory returns a
        // writable folder.
        ShadowEnvironment.addExternalDir("sdcard");
        storage = Environment.getExternalStorageDirectory();
    }

    @After
    public void tearDown() {
        ShadowPausedAsyncTask.reset();
    }

    private File write(String path, String content) throws IOException {
        File file = new File(storage, path);
        // Creates missing folders such as DCIM before writing.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private MainActivity open() {
        BaseActivity dashboard = Robolectric.buildActivity(BaseActivity.class).setup().get();
        AppOpsManager appOps = dashboard.getSystemService(AppOpsManager.class);
        // Marks all-files access as allowed for this app's uid and package before the dashboard
        // opens the feature.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), dashboard.getPackageName(), AppOpsManager.MODE_ALLOWED);
        dashboard.openFunction(Config.FUNCTION.DUPLICATE_FILES);
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Lets posted work, including the finished scan, reach the activity.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void findsIdenticalFilesAndDeletesTheTickedCopy() throws IOException {
        File original = write("Download/photo.jpg", "same picture bytes");
        File copy = write("DCIM/photo (1).jpg", "same picture bytes");
        // Same length as the others but differs in case, so it must not join the set.
        File other = write("DCIM/other.jpg", "same picture BYTES");
        MainActivity activity = open();

        assertEquals(1, activity.sections.size());
        DataModel set = activity.sections.get(0);
        assertEquals(2, set.duplicates.size());
        // The DCIM copy is listed first and the Download original second.
        assertEquals(copy, set.duplicates.get(0).file);
        assertEquals(original, set.duplicates.get(1).file);
        // the second copy starts ticked; tick the first instead
        View firstRow = ((androidx.recyclerview.widget.RecyclerView) activity.recyclerView.getChildAt(0).findViewById(R.id.item_recycler_view)).getChildAt(0);
        firstRow.findViewById(R.id.checked).performClick();
        View secondRow = ((androidx.recyclerview.widget.RecyclerView) activity.recyclerView.getChildAt(0).findViewById(R.id.item_recycler_view)).getChildAt(1);
        // The second press unticks the row that started ticked, leaving only the copy marked.
        secondRow.findViewById(R.id.checked).performClick();

        activity.deleteButton.performClick();
        assertFalse(copy.exists());
        assertTrue(original.exists());
        assertTrue(other.exists());
        // With one file left, the set is no longer a duplicate set and is gone.
        assertTrue(activity.sections.isEmpty());
    }

    @Test
    public void onlyNonEmptyFilesWithTheSameContentFormASet() throws IOException {
        // Identical empty files are not reported.
        write("a/empty1.txt", "");
        write("b/empty2.txt", "");
        write("a/one.pdf", "abc");
        // Same size but a different last byte, so these two do not form a set.
        write("b/two.pdf", "abd");
        write("a/x.mp3", "tune");
        write("b/y.mp3", "tune");
        write("c/z.mp3", "tune");
        // Each findDuplicates call scans storage again; only the three mp3 files form a set.
        assertEquals(1, MainActivity.findDuplicates(storage).size());
        DataModel set = MainActivity.findDuplicates(storage).get(0);
        assertEquals(3, set.duplicates.size());
        assertEquals(1, set.duplicates.get(0).fileType);
        // The first file is left unticked as the one kept; every other file starts ticked.
        assertEquals(Arrays.asList(false, true, true), Arrays.asList(set.duplicates.get(0).checked, set.duplicates.get(1).checked, set.duplicates.get(2).checked));
    }

    @Test
    public void aTapOpensTheFileThroughTheProvider() throws IOException {
        write("Download/a.pdf", "document");
        write("Download/b.pdf", "document");
        MainActivity activity = open();
        View row = ((androidx.recyclerview.widget.RecyclerView) activity.recyclerView.getChildAt(0).findViewById(R.id.item_recycler_view)).getChildAt(0);
        // Tapping a row's card opens the file through a chooser.
        row.findViewById(R.id.rlCard).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The content URI comes from the app's provider, with the path under the external root;
        // the first row is a.pdf.
        assertEquals("content://com.zennolin.cleaner.provider/external/Download/a.pdf", view.getData().toString());
    }

    @Test
    public void settingsStoreTheChosenLanguage() {
        MainActivity activity = open();
        // The menu opens this package's SettingActivity.
        shadowOf(activity).clickMenuItem(R.id.action_dupicate_setting);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        setting.languageLayout.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the item at position 4; that index is stored and the screen closes.
        dialog.getListView().performItemClick(null, 4, 4);
        assertEquals(4, SharePreferenceUtils.getInstance(setting).getLanguageIndex());
        assertTrue(setting.isFinishing());
    }
}
