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


import com.zennolin.cleaner.R;
import com.zennolin.cleaner.activity.AntiVirusScanActivity;
import com.zennolin.cleaner.antivirus.ScanService;
import com.zennolin.cleaner.database.DataHelper;
import com.zennolin.cleaner.database.FSEnvi;
import com.zennolin.cleaner.model.TaskInfo;
import com.zennolin.cleaner.screen.antivirus.fragment.ListAppDangerousFragment;
import com.zennolin.cleaner.screen.listAppSelect.AppSelectActivity;
import com.zennolin.cleaner.screen.BaseActivity;
import com.zennolin.cleaner.utils.Config;
import com.zennolin.cleaner.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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

/** B5 (antivirus scan, its lists and actions) and B6 (scan on install and on removal). */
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
        File apk = new File(app.getCacheDir(), "virus.apk");
        Files.write(apk.toPath(), "bytes of a known bad app".getBytes());
        install(VIRUS, apk.getPath());
        install(DANGER, null, Manifest.permission.CAMERA);
        // The bundled database is empty: this test lists the virus APK's hash in the app's copy.
        new DataHelper(app).createDataBase();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(DataHelper.DB_PATH + "vxoid.bin", null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("INSERT INTO virus (hash, name) VALUES (?, ?)", new Object[]{FSEnvi.hashFile(apk.getPath()), "Trojan.Test"});
        db.close();
    }

    void install(String pkg, String sourceDir, String... permissions) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.sourceDir = sourceDir;
        info.requestedPermissions = permissions;
        info.requestedPermissionsFlags = new int[permissions.length];
        Arrays.fill(info.requestedPermissionsFlags, PackageInfo.REQUESTED_PERMISSION_GRANTED);
        packageManager.installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        packageManager.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(main, filter);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    static List<String> packages(List<TaskInfo> apps) {
        List<String> names = new ArrayList<>();
        for (TaskInfo app : apps) {
            names.add(app.appInfo.packageName);
        }
        return names;
    }

    ActivityController<AntivirusActivity> scan() {
        ActivityController<AntivirusActivity> controller = Robolectric.buildActivity(AntivirusActivity.class).setup();
        idle();
        return controller;
    }

    @Test
    public void dashboardScanListsBothAppsAndUninstallsFromTheDialog() {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        BaseActivity main = Robolectric.buildActivity(BaseActivity.class).setup().get();
        main.openFunction(Config.FUNCTION.ANTIVIRUS);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AntivirusActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<AntivirusActivity> controller = Robolectric.buildActivity(AntivirusActivity.class, next).setup();
        idle();
        AntivirusActivity activity = controller.get();

        assertEquals(Arrays.asList(VIRUS), packages(activity.listAppVirus));
        assertTrue(packages(activity.listAppDangerous).contains(DANGER));
        assertFalse(packages(activity.listAppDangerous).contains(VIRUS));
        assertEquals("1", activity.tvVirusNumber.getText().toString());
        assertEquals(View.GONE, activity.mAntivirusScanView.getVisibility());

        activity.findViewById(R.id.tv_check_virus).performClick();
        idle();
        ListAppDangerousFragment virusList = (ListAppDangerousFragment) activity.getSupportFragmentManager().findFragmentById(R.id.layout_fragment);
        assertEquals(1, virusList.rcvApp.getAdapter().getItemCount());
        virusList.imBackToolbar.performClick();
        idle();

        activity.findViewById(R.id.tv_check_dangerous).performClick();
        idle();
        ListAppDangerousFragment dangerousList = (ListAppDangerousFragment) activity.getSupportFragmentManager().findFragmentById(R.id.layout_fragment);
        int position = packages(dangerousList.listApp).indexOf(DANGER);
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

        activity.imMenuToolbar.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppSelectActivity.class.getName(), pick.getComponent().getClassName());
        AppSelectActivity picker = Robolectric.buildActivity(AppSelectActivity.class, pick).setup().get();
        idle();
        picker.rcvApp.findViewHolderForAdapterPosition(packages(picker.appList).indexOf(VIRUS)).itemView.performClick();
        picker.imActionToolbar.performClick();

        assertTrue(scan().get().listAppVirus.isEmpty());
    }

    @Test
    public void oldScanScreenFollowsTheScanServiceAndClosesWhenItEnds() {
        List<Runnable> scans = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(scans::add);
        ScanService service = Robolectric.buildService(ScanService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ScanService.class), service.onBind(null));
        AntiVirusScanActivity activity = Robolectric.buildActivity(AntiVirusScanActivity.class).setup().get();
        idle();
        for (Runnable scan : scans) {
            scan.run();
        }
        idle();
        assertEquals(Arrays.asList(VIRUS), packages(service.virusApps));
        assertEquals(String.valueOf(service.scannedApps), ((TextView) activity.findViewById(R.id.textViewTotalApps)).getText().toString());
        assertTrue(activity.isFinishing());
    }
}
