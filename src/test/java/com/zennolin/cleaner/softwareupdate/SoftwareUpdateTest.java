/*
 * Robolectric tests for the software update screens, run against a local HTTP server. setUp makes
 * AsyncTask work run inline, points the stored store-details URL at the server, and installs three
 * apps backed by real temporary APK files. The update check can then compare each installed
 * version with what the server answers. One test opens the update list directly and follows its
 * update button. The other goes from the dashboard tile through the downloaded-apps screen to the
 * same list.
 */
package com.zennolin.cleaner.softwareupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import engine.server.EngineStandInServer;

@RunWith(RobolectricTestRunner.class)
public class SoftwareUpdateTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private EngineStandInServer server;

    @Before
    public void setUp() throws Exception {
        // Passing Runnable::run as the executor makes AsyncTask background work run at once on the
        // calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Port 0 lets the server take any free port; url() then gives the address it bound.
        server = new EngineStandInServer(0);
        // The details URL is the server URL with its /engine/ path swapped for the store details
        // path and an id parameter, so every store query reaches this server.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("_store_details_url", server.url().replace("/engine/", "/store/apps/details?id=")).apply();
        install("org.example.camera", "Camera", "1.4");
        install("org.example.music", "Music", "3.0");
        install("org.example.notes", "Notes", "1.0");
    }

    @After
    public void tearDown() {
        // The server is stopped and the executor override is reset, so neither carries into the
        // next test.
        server.stop();
        ShadowPausedAsyncTask.reset();
    }

    private void install(String packageName, String label, String version) throws Exception {
        // Each label gets its own empty file in the temporary folder, which is removed after the
        // test. newFile fails if the name is already taken.
        File apk = folder.newFile(label + ".apk");
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = version;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        // Both source dirs point at that file, so code that opens the APK finds one.
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.publicSourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
        // A grey icon is set so icon loading succeeds for each app.
        shadowOf(app.getPackageManager()).setApplicationIcon(packageName, new ColorDrawable(Color.GRAY));
    }

    @Test
    public void listsTheAppsTheStoreHasANewerVersionOf() {
        // KEY_UPDATE_FOUND under KEY_DATA asks the screen for the update list.
        Intent intent = new Intent(app, UpdatesAppsActivity.class).putExtra(UpdateUtils.KEY_DATA, UpdateUtils.KEY_UPDATE_FOUND);
        ActivityController<UpdatesAppsActivity> screen = Robolectric.buildActivity(UpdatesAppsActivity.class, intent).setup();
        // Idling lets the main-thread work queued during setup run before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();

        // the camera is current, the notes app is unknown to the store: only the music app is listed
        assertEquals(Arrays.asList("org.example.music"), new Preference(app).getUpdateApps());
        RecyclerView list = screen.get().findViewById(R.id.listdownloadedapp);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Exactly one row, matching the stored update list.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Music", ((TextView) list.getChildAt(0).findViewById(R.id.listViewAppDisplay)).getText().toString());

        // The row's update button opens the details screen for that package, which is passed as
        // the "PackageName" extra.
        list.getChildAt(0).findViewById(R.id.listViewClickUpdate).performClick();
        Intent details = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(DownLoadAppDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("org.example.music", details.getStringExtra("PackageName"));
    }

    private static List<String> labels(RecyclerView list) {
        // Layout creates only the rows that fit in 1080 × 1920, and the loop reads attached
        // children only, so rows past the bottom would be missed.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            labels.add(((TextView) list.getChildAt(i).findViewById(R.id.listViewAppDisplay)).getText().toString());
        return labels;
    }

    @Test
    public void oldDashboardTileOpensTheSoftwareUpdateScreenWithTheDownloadedAppsAndTheUpdateList() {
        // This is the older dashboard in the activity package, not the main screen's activity.
        MainActivity dashboard = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.findViewById(R.id.layoutsoftware).performClick();
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(SoftwareUpdateActivity.class.getName(), next.getComponent().getClassName());

        SoftwareUpdateActivity screen = Robolectric.buildActivity(SoftwareUpdateActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The first fragment of the screen holds the list of installed apps.
        RecyclerView downloaded = screen.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.listdownloadedapp);
        // containsAll lets the list hold other installed packages besides these three.
        assertTrue(labels(downloaded).containsAll(Arrays.asList("Camera", "Music", "Notes")));

        screen.findViewById(R.id.update_found).performClick();
        Intent updates = shadowOf(screen).getNextStartedActivity();
        assertEquals(UpdatesAppsActivity.class.getName(), updates.getComponent().getClassName());
        // The button passes the same extra that the first test builds by hand.
        assertEquals(UpdateUtils.KEY_UPDATE_FOUND, updates.getStringExtra(UpdateUtils.KEY_DATA));
    }
}
