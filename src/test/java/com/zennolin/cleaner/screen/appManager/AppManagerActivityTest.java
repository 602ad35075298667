/*
 * Installs two packages, one a user app and one flagged as a system app, then opens the app
 * manager screen and waits for its background listing. It checks that only the user app appears,
 * in one expanded group under the user-app title, with the size of its apk. A tap on the row must
 * open the system details page for that package, and the uninstall button must start an uninstall
 * request. Once the package is deleted and that request returns OK, the list must reload empty.
 * install and awaitList set up and read the shared state for the single test.
 */
package com.zennolin.cleaner.screen.appManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.model.GroupItemAppManager;
import com.zennolin.cleaner.utils.Toolbox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppManagerActivityTest {

    /**
     * Each package gets a real apk file in the temp directory, so a size taken from sourceDir is a
     * true file length. A .Main activity with a MAIN/LAUNCHER filter is also registered, so the
     * package answers a launcher query and not only a package listing.
     */
    private static void install(ShadowPackageManager pm, String packageName, int flags) throws Exception {
        File apk = File.createTempFile(packageName, ".apk");
        // 2048 zero bytes: the row text is compared with Toolbox.formatFileSize(2048), so this
        // length and that number must change together.
        Files.write(apk.toPath(), new byte[2048]);
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.flags = flags;
        info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = apk.getPath();
        pm.installPackage(info);
        ComponentName launcher = new ComponentName(packageName, packageName + ".Main");
        pm.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filter);
    }

    /** Waits for the background listing and the 100 ms post that shows it. */
    private static GroupItemAppManager awaitList(AppManagerActivity activity) throws InterruptedException {
        // Polls at most 100 rounds while the progress bar is visible. Each round sleeps 20 ms of
        // real time so the background listing can finish, then moves the main looper clock 100 ms
        // so the delayed post runs; the worst case is about 2 s of real time.
        for (int i = 0; i < 100 && activity.mGoogleProgressBar.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(1, activity.groupList.size());
        return activity.groupList.get(0);
    }

    @Test
    public void listsUserAppsAndUninstallsTheTappedOneThenRefreshes() throws Exception {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        install(pm, "com.example.notes", 0);
        // The system-flagged package must be filtered out: the assertions below expect exactly one
        // app, the notes package.
        install(pm, "com.example.system", ApplicationInfo.FLAG_SYSTEM);
        AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class).setup().get();

        GroupItemAppManager group = awaitList(activity);
        assertEquals(activity.getString(R.string.user_app), group.groupName);
        assertEquals(1, group.apps.size());
        assertEquals("com.example.notes", group.apps.get(0).packageName);
        assertTrue(activity.mRecyclerView.isGroupExpanded(0));

        // Child 0 of group 0 is inflated fresh from the adapter (null convertView), so its views
        // and click listeners can be used without the list laying out rows.
        View row = activity.adapter.getChildView(0, 0, true, null, activity.mRecyclerView);
        assertEquals(Toolbox.formatFileSize(2048), ((TextView) row.findViewById(R.id.tvSize)).getText().toString());
        row.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.example.notes", details.getDataString());

        row.findViewById(R.id.btnUninstall).performClick();
        Intent uninstall = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.getAction());
        assertEquals("package:com.example.notes", uninstall.getDataString());

        // The package is removed before the result arrives, so the reload that the result triggers
        // no longer finds it and the group comes back with zero apps.
        pm.deletePackage("com.example.notes");
        shadowOf(activity).receiveResult(uninstall, Activity.RESULT_OK, null);
        assertEquals(0, awaitList(activity).apps.size());
    }
}
