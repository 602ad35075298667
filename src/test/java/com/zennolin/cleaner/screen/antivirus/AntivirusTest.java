/*
 * Tests the antivirus features against two fake installed apps. VIRUS has an APK whose hash is put
 * into the virus database, and DANGER holds the camera permission. setUp installs both with
 * launcher activities and seeds the database, so the scans in these tests expect VIRUS as the one
 * virus and DANGER among the dangerous apps. AsyncTasks run inline on the calling thread, and idle
 * moves the main looper on two seconds so that posted results and short delays land. The later
 * tests drive the old scan screen over ScanService and the install and removal broadcasts handled
 * by ServiceManager.
 */
package com.zennolin.cleaner.screen.antivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.activity.AntiVirusScanActivity;
import com.zennolin.cleaner.antivirus.ScanService;
import com.zennolin.cleaner.database.DataHelper;
import com.zennolin.cleaner.database.FSEnvi;
import com.zennolin.cleaner.model.TaskInfo;
import com.zennolin.cleaner.screen.antivirus.fragment.ListAppDangerousFragment;
import com.zennolin.cleaner.screen.listAppSelect.AppSelectActivity;
import com.zennolin.cleaner.screen.main.MainActivity;
import com.zennolin.cleaner.screen.main.home.FragmentHome;
import com.zennolin.cleaner.service.ServiceManager;
import com.zennolin.cleaner.utils.Config;
import com.zennolin.cleaner.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * B5 (antivirus scan, its lists and actions), B6 (scan on install and on removal) and the old scan
 * screen (C6).
 */
@RunWith(RobolectricTestRunner.class)
public class AntivirusTest {
    static final String VIRUS = "com.example.virus";
    static final String DANGER = "com.example.danger";

    Application app;
    ShadowPackageManager packageManager;

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.addExternalDir("sdcard");
        app = RuntimeEnvironment.getApplication();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        packageManager = shadowOf(app.getPackageManager());
        // VIRUS's APK is a small file in the cache dir; install records it as the app's sourceDir,
        // and the database row below uses its hash.
        File apk = new File(app.getCacheDir(), "virus.apk");
        Files.write(apk.toPath(), "bytes of a known bad app".getBytes());
        install(VIRUS, apk.getPath());
        // DANGER has no APK file and one granted permission, CAMERA.
        install(DANGER, null, Manifest.permission.CAMERA);
        // The bundled database is empty: this test lists the virus APK's hash in the app's copy.
        new DataHelper(app).createDataBase();
        // Opens the app's copy of the database, made just above, read-write, to add one row.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(DataHelper.DB_PATH + "vxoid.bin", null, SQLiteDatabase.OPEN_READWRITE);
        // The row maps FSEnvi.hashFile of the APK to the name Trojan.Test, which the install
        // screen later shows as the virus name.
        db.execSQL("INSERT INTO virus (hash, name) VALUES (?, ?)", new Object[]{FSEnvi.hashFile(apk.getPath()), "Trojan.Test"});
        db.close();
    }

    void install(String pkg, String sourceDir, String... permissions) {
        // Every requested permission is flagged as granted, because the flags array is filled to
        // the same length.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.sourceDir = sourceDir;
        info.requestedPermissions = permissions;
        info.requestedPermissionsFlags = new int[permissions.length];
        Arrays.fill(info.requestedPermissionsFlags, PackageInfo.REQUESTED_PERMISSION_GRANTED);
        packageManager.installPackage(info);
        // A main activity with a MAIN/LAUNCHER filter makes the package show up in
        // launcher-activity queries.
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        packageManager.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(main, filter);
    }

    static void idle() {
        // Two seconds of fake time on the main looper; every wait in these tests goes through this
        // method.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Collects package names in list order, so tests can compare whole lists or find a row's
     * position.
     */
    static List<String> packages(List<TaskInfo> apps) {
        List<String> names = new ArrayList<>();
        for (TaskInfo app : apps) {
            names.add(app.appInfo.packageName);
        }
        return names;
    }

    ActivityController<AntivirusActivity> scan() {
        // Builds and starts the antivirus screen, then idles so its scan finishes; the controller
        // is returned so a test can pause and resume the screen.
        ActivityController<AntivirusActivity> controller = Robolectric.buildActivity(AntivirusActivity.class).setup();
        idle();
        return controller;
    }

    @Test
    public void dashboardScanListsBothAppsAndUninstallsFromTheDialog() {
        // All-files access is allowed first, and with it the dashboard's tap starts the antivirus
        // screen.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // The ANTIVIRUS row is found by its index in FragmentHome.VERTICAL_FUNCTIONS, which the
        // test takes as its adapter position.
        int row = FragmentHome.VERTICAL_FUNCTIONS.indexOf(Config.FUNCTION.ANTIVIRUS);
        main.homeFragment.rcvVertical.findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AntivirusActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<AntivirusActivity> controller = Robolectric.buildActivity(AntivirusActivity.class, next).setup();
        idle();
        AntivirusActivity activity = controller.get();

        // VIRUS appears only as a virus and not in the dangerous list, and the scan view is hidden
        // once scanning is over.
        assertEquals(Arrays.asList(VIRUS), packages(activity.listAppVirus));
        assertTrue(packages(activity.listAppDangerous).contains(DANGER));
        assertFalse(packages(activity.listAppDangerous).contains(VIRUS));
        assertEquals("1", activity.tvVirusNumber.getText().toString());
        assertEquals(View.GONE, activity.mAntivirusScanView.getVisibility());

        activity.findViewById(R.id.tv_check_virus).performClick();
        idle();
        // Both lists open as ListAppDangerousFragment in layout_fragment; the virus list has its
        // one row, and its back button closes it.
        ListAppDangerousFragment virusList = (ListAppDangerousFragment) activity.getSupportFragmentManager().findFragmentById(R.id.layout_fragment);
        assertEquals(1, virusList.rcvApp.getAdapter().getItemCount());
        virusList.imBackToolbar.performClick();
        idle();

        activity.findViewById(R.id.tv_check_dangerous).performClick();
        idle();
        ListAppDangerousFragment dangerousList = (ListAppDangerousFragment) activity.getSupportFragmentManager().findFragmentById(R.id.layout_fragment);
        int position = packages(dangerousList.listApp).indexOf(DANGER);
        // Tapping DANGER's row opens an AlertDialog whose positive button starts the system
        // uninstaller with a package: URI.
        dangerousList.rcvApp.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent uninstall = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.getAction());
        assertEquals("package:" + DANGER, uninstall.getDataString());

        // Back from the system uninstaller, the removed app leaves the list and the counts.
        packageManager.deletePackage(DANGER);
        // Pausing and resuming after the package is deleted makes the screen drop the removed app,
        // and the count text follows the list's new size.
        controller.pause().resume();
        idle();
        assertFalse(packages(activity.listAppDangerous).contains(DANGER));
        assertEquals(String.valueOf(activity.listAppDangerous.size()), activity.tvDangerousNumber.getText().toString());
    }

    @Test
    public void skipAllClearsTheDangerousListAndTheWhiteListHidesTheVirus() {
        AntivirusActivity activity = scan().get();
        activity.findViewById(R.id.tv_check_dangerous).performClick();
        idle();
        activity.findViewById(R.id.tv_skip_all).performClick();
        idle();
        assertTrue(activity.listAppDangerous.isEmpty());
        assertEquals("0", activity.tvDangerousNumber.getText().toString());
        assertEquals(View.GONE, activity.llDangerous.getVisibility());

        // The popup's click listener is called through its shadow with the first menu item, which
        // starts AppSelectActivity.
        activity.imMenuToolbar.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppSelectActivity.class.getName(), pick.getComponent().getClassName());
        AppSelectActivity picker = Robolectric.buildActivity(AppSelectActivity.class, pick).setup().get();
        idle();
        // Ticking VIRUS's row and pressing the toolbar action puts it on the white list, so a
        // later, separate scan leaves it out of the virus list.
        picker.rcvApp.findViewHolderForAdapterPosition(packages(picker.appList).indexOf(VIRUS)).itemView.performClick();
        picker.imActionToolbar.performClick();

        assertTrue(scan().get().listAppVirus.isEmpty());
    }

    @Test
    public void oldScanScreenFollowsTheScanServiceAndClosesWhenItEnds() {
        List<Runnable> scans = new ArrayList<>();
        // Here AsyncTasks are only collected, which overrides the inline executor from setUp, so
        // the screen binds to the service before any scan has run.
        ShadowPausedAsyncTask.overrideExecutor(scans::add);
        ScanService service = Robolectric.buildService(ScanService.class).create().get();
        // Binding to ScanService hands back the binder from the service built here, so the screen
        // and the test share that one instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ScanService.class), service.onBind(null));
        AntiVirusScanActivity activity = Robolectric.buildActivity(AntiVirusScanActivity.class).setup().get();
        idle();
        // Running the collected tasks now does the scan, and the idle after it lets the screen
        // catch up: the total it shows equals service.scannedApps, and the screen finishes.
        for (Runnable scan : scans) {
            scan.run();
        }
        idle();
        assertEquals(Arrays.asList(VIRUS), packages(service.virusApps));
        assertEquals(String.valueOf(service.scannedApps), ((TextView) activity.findViewById(R.id.textViewTotalApps)).getText().toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void installAndRemovalBroadcastsOpenTheirScanScreensAndNotifications() throws Exception {
        // Turns on scanning after install and after removal.
        PreferenceUtils.putBoolean("scan isntall apk", true);
        PreferenceUtils.putBoolean("scan uninstaill apk", true);
        ServiceManager.instance = null;
        ServiceController<ServiceManager> service = Robolectric.buildService(ServiceManager.class).create().startCommand(0, 0);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);

        // An install of VIRUS posts notification 10008 and starts the install scan screen, which
        // shows the database name for its hash.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + VIRUS)));
        idle();
        assertNotNull(shadowOf(notifications).getNotification(10008));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ScanAppInstallActivity.class.getName(), next.getComponent().getClassName());
        ScanAppInstallActivity install = Robolectric.buildActivity(ScanAppInstallActivity.class, next).setup().get();
        idle();
        assertEquals(View.VISIBLE, install.llContent.getVisibility());
        assertEquals("Trojan.Test", install.tvVirusName.getText().toString());

        String removed = "com.example.removed";
        // A 2048-byte file under Android/data/<package> is leftover data of the removed app;
        // cleaning from the uninstall screen deletes the whole package folder.
        File leftover = new File(Environment.getExternalStorageDirectory(), "Android/data/" + removed + "/cache.bin");
        leftover.getParentFile().mkdirs();
        Files.write(leftover.toPath(), new byte[2048]);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + removed)));
        idle();
        assertNotNull(shadowOf(notifications).getNotification(10009));
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(ScanAppUninstallActivity.class.getName(), next.getComponent().getClassName());
        ScanAppUninstallActivity uninstall = Robolectric.buildActivity(ScanAppUninstallActivity.class, next).setup().get();
        uninstall.findViewById(R.id.tv_clean).performClick();
        idle();
        assertFalse(leftover.getParentFile().exists());
        assertTrue(uninstall.isFinishing());
        service.destroy();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity also reacts to a local uninstall_app broadcast by starting the uninstall
        // screen, passing the package name on.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("uninstall_app").putExtra("isUninstall", true).putExtra("pckgname", removed));
        idle();
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(ScanAppUninstallActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(removed, next.getStringExtra("package recerver data"));
    }

    @Test
    public void withTheScanSwitchesOffOnlyTheAutoDeleteActs() throws Exception {
        // Only the auto-delete switch is set here; the two scan switches are never turned on in
        // this test.
        PreferenceUtils.putBoolean("auto delete apk", true);
        // The build's resource APK stands for a downloaded installer of this app.
        File installer = new File(Environment.getExternalStorageDirectory(), "Download/cleaner.apk");
        installer.getParentFile().mkdirs();
        Files.copy(new File("target/resources.ap_").toPath(), installer.toPath());
        ServiceManager.instance = null;
        ServiceController<ServiceManager> service = Robolectric.buildService(ServiceManager.class).create().startCommand(0, 0);
        // Two installs and one removal arrive, yet with the scan switches off no notification is
        // posted and no screen is started.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + VIRUS)));
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + app.getPackageName())));
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + DANGER)));
        idle();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertNull(shadowOf(notifications).getNotification(10008));
        assertNull(shadowOf(notifications).getNotification(10009));
        assertNull(shadowOf(app).getNextStartedActivity());
        // The installer copy in Download is deleted, while VIRUS's APK in the cache dir is kept.
        assertFalse(installer.exists());
        assertTrue(new File(app.getCacheDir(), "virus.apk").exists());
        service.destroy();
    }
}
