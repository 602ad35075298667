/*
 * Drives the backup screens end to end under Robolectric with two fake installed apps. The tests
 * tap an app to back up its apk, look at the archived tab, share the backup, take the new-app
 * backup path and open the details page from the long-press dialog. setUp resets the app's static
 * singletons and points the backup folder at the emulated external storage, so each test starts
 * from the same state. Each test calls LoadApps before building BackupActivity.
 */
package weltabex.appsbackup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zennolin.cleaner.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppsBackupTest {
    private Context context;

    @Before
    public void setUp() throws IOException {
        // AsyncTask work runs at once on the calling thread, and results posted to the main looper
        // are delivered by the idle() calls.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        context = RuntimeEnvironment.getApplication();
        // a new process: the app's singletons start anew (another test may have made them)
        ReflectionHelpers.setStaticField(AppPreference.class, "appPreference", null);
        ReflectionHelpers.setStaticField(AppCacheDBHelper.class, "instance", null);
        // FileProvider keeps its path setup per authority in this static map, and clearing it
        // makes the setup be built again for this test's application.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // Keeps only the last name of the backup folder and places it under the emulated external
        // storage, so a folder "/a/Backup" becomes "<external storage>/Backup".
        BackupActivity.APK_PATH = new File(Environment.getExternalStorageDirectory(), new File(BackupActivity.APK_PATH).getName()).getPath();
        install("com.example.notes", "Notes", "2.1", "notes apk bytes");
        install("com.example.maps", "Maps", "7.0", "maps apk bytes");
    }

    @After
    public void tearDown() {
        ShadowPausedAsyncTask.reset();
    }

    /**
     * Saves fake apk bytes in the files dir, registers a package whose sourceDir points at them,
     * and adds a MAIN/LAUNCHER activity so launcher queries find the app.
     */
    private void install(String pkg, String label, String version, String apkBytes) throws IOException {
        File apk = new File(context.getFilesDir(), pkg + ".apk");
        Files.write(apk.toPath(), apkBytes.getBytes(StandardCharsets.UTF_8));
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = version;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.publicSourceDir = apk.getPath();
        shadowOf(context.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    /**
     * Scans the adapter in order and gives -1 when the package is missing.
     */
    private static int positionOf(AppsBackupRecyclerAdapter adapter, String pkg) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).getPackageName().equals(pkg)) return i;
        }
        return -1;
    }

    @Test
    public void tapBacksUpTheApkAndTheArchivedTabListsIt() throws Exception {
        // Runs before the activity is built, so the loaded apps are there when the first tab fills
        // its grid.
        new LoadApps(context).execute();
        BackupActivity activity = Robolectric.buildActivity(BackupActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        InstalledAppsFragment installed = (InstalledAppsFragment) activity.getCurrentFragment();
        RecyclerView grid = installed.getView().findViewById(R.id.tabGrid);
        AppsBackupRecyclerAdapter adapter = (AppsBackupRecyclerAdapter) grid.getAdapter();
        int notes = positionOf(adapter, "com.example.notes");
        assertTrue(notes >= 0);
        // Without a measure and layout the RecyclerView makes no view holders, and
        // findViewHolderForAdapterPosition would give null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(notes).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The expected name is label, "_V" and version, so "Notes" with "2.1" gives
        // Notes_V2.1.apk.
        File backup = new File(BackupActivity.APK_PATH, "Notes_V2.1.apk");
        // The backup must be a byte-for-byte copy of the apk at sourceDir.
        assertArrayEquals(Files.readAllBytes(new File(context.getFilesDir(), "com.example.notes.apk").toPath()),
                Files.readAllBytes(backup.toPath()));
        assertTrue(adapter.getItem(notes).isAppArchived());
        assertFalse(adapter.getItem(positionOf(adapter, "com.example.maps")).isAppArchived());

        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        ArchivedAppsFragment archived = (ArchivedAppsFragment) activity.getCurrentFragment();
        assertEquals(1, archived.archivedApps.size());
        assertEquals(backup.getAbsolutePath(), archived.archivedApps.get(0).getPath());

        // The started intent is a chooser, and the real share intent sits in its EXTRA_INTENT. The
        // stream must be a content URI, which is why the FileProvider cache is reset in setUp.
        activity.MultiShare(Collections.singletonList(backup.getPath()), null);
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        ArrayList<Uri> streams = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals("content", streams.get(0).getScheme());
    }

    @Test
    public void newAppBackupMarksTheAppItSavedNotTheFirstOne() {
        new LoadApps(context).execute();
        NewAppBackup.getInstance().setAppInfo(AppCacheDBHelper.getInstance(context).getAppInfobyPackage("com.example.notes"));
        // The isNewBackup extra starts the new-app path, which backs up the app held by
        // NewAppBackup.
        BackupActivity activity = Robolectric.buildActivity(BackupActivity.class,
                new Intent().putExtra("isNewBackup", true)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView grid = ((InstalledAppsFragment) activity.getCurrentFragment()).getView().findViewById(R.id.tabGrid);
        AppsBackupRecyclerAdapter adapter = (AppsBackupRecyclerAdapter) grid.getAdapter();
        assertTrue(new File(BackupActivity.APK_PATH, "Notes_V2.1.apk").exists());
        // With notes not at position 0, the loop below can tell marking the saved app apart from
        // marking the first item.
        assertTrue(positionOf(adapter, "com.example.notes") > 0);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            AppInfo item = adapter.getItem(i);
            // The package name is the failure message, and only notes may be archived.
            assertEquals(item.getPackageName(), item.getPackageName().equals("com.example.notes"), item.isAppArchived());
        }
    }

    @Test
    public void longPressDetailsOpensTheAppsDetailsPage() {
        new LoadApps(context).execute();
        BackupActivity activity = Robolectric.buildActivity(BackupActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = ((InstalledAppsFragment) activity.getCurrentFragment()).getView().findViewById(R.id.tabGrid);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        int notes = positionOf((AppsBackupRecyclerAdapter) grid.getAdapter(), "com.example.notes");
        grid.findViewHolderForAdapterPosition(notes).itemView.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);

        Intent details = shadowOf(activity).getNextStartedActivity();
        // The intent from the dialog is fed to DetailsActivity, whose title must show the app's
        // label.
        DetailsActivity page = Robolectric.buildActivity(DetailsActivity.class, details).setup().get();
        assertEquals("Notes", ((TextView) page.findViewById(R.id.txt_title)).getText().toString());
    }
}
