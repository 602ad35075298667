/*
 * Follows a newly installed app from the package-added broadcast to the popup, the permission
 * inspector and the uninstall request, using packages faked through Robolectric's package manager.
 * Other tests call the receiver directly to show that a replacing install, the popup switch turned
 * off, or quiet hours that span midnight each suppress the popup, and that an app asking for no
 * known permission gets a text instead of a list. The inspector fills its list later, so the tests
 * poll until it has an adapter.
 */
package com.zennolin.cleaner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.ScanPermissionReceiver;
import com.zennolin.cleaner.applockapi.Lockservice;
import com.zennolin.cleaner.preference.BatteryPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class NewAppPopupTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Registers a fake package backed by a real 3072-byte temp file as its APK, so the inspector
     * can read a size; 3072 bytes is the 3 KB the size label must show.
     */
    private void install(String packageName, String label, String... permissions) throws IOException {
        File apk = File.createTempFile(packageName, ".apk");
        Files.write(apk.toPath(), new byte[3072]);
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "2.1";
        info.requestedPermissions = permissions;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Builds the broadcast for a new package, with the name in a package: URI; EXTRA_REPLACING
     * true marks an update rather than a fresh install.
     */
    private static Intent added(String packageName, boolean replacing) {
        return new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName))
                .putExtra(Intent.EXTRA_UID, 10123).putExtra(Intent.EXTRA_REPLACING, replacing);
    }

    private static <T extends android.app.Activity> T settle(T activity) throws InterruptedException {
        // Waits up to 100 rounds of 20 ms, about two seconds, for the permission list to get its
        // adapter, draining the main looper each round so anything posted there runs; after the
        // limit it returns anyway and later asserts fail.
        for (int i = 0; i < 100 && ((ListView) activity.findViewById(R.id.permissionInfoList)).getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void anInstalledAppShowsThePopupThenItsPermissionsAndOffersUninstall() throws Exception {
        // The permission and its group are registered so the inspector can map CAMERA to a group
        // labelled Camera, the row title asserted below.
        PermissionInfo camera = new PermissionInfo();
        camera.name = "android.permission.CAMERA";
        camera.group = "android.permission-group.CAMERA";
        shadowOf(app.getPackageManager()).addPermissionInfo(camera);
        PermissionGroupInfo group = new PermissionGroupInfo();
        group.name = camera.group;
        group.nonLocalizedLabel = "Camera";
        shadowOf(app.getPackageManager()).addPermissionGroupInfo(group);
        install("org.example.snap", "Snap", "android.permission.CAMERA");
        // the old app lock service registers the receiver
        Robolectric.buildService(Lockservice.class).create();
        app.sendBroadcast(added("org.example.snap", false));
        // The broadcast is delivered through the main looper, so the popup is started only once
        // the queue is drained.
        shadowOf(Looper.getMainLooper()).idle();

        Intent popup = shadowOf(app).getNextStartedActivity();
        assertEquals(NewAppActivity.class.getName(), popup.getComponent().getClassName());
        NewAppActivity newApp = Robolectric.buildActivity(NewAppActivity.class, popup).setup().get();
        assertEquals("Snap", ((TextView) newApp.findViewById(R.id.appName)).getText().toString());
        // The scan button starts the inspector with an intent that is replayed below.
        newApp.findViewById(R.id.btnScan).performClick();

        Intent scan = shadowOf(newApp).getNextStartedActivity();
        ScanPermissionActivity inspector = settle(Robolectric.buildActivity(ScanPermissionActivity.class, scan).setup().get());
        assertEquals("Snap", ((TextView) inspector.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("Size: 3 KB", ((TextView) inspector.findViewById(R.id.apk_size)).getText().toString());
        ListView list = inspector.findViewById(R.id.permissionInfoList);
        // One requested permission in one known group gives one row.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Camera", ((TextView) row.findViewById(R.id.txt_title)).getText().toString());

        // Uninstall asks the system with a delete action on the package URI.
        inspector.findViewById(R.id.uninstall).performClick();
        Intent uninstall = shadowOf(inspector).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:org.example.snap", uninstall.getDataString());
    }

    @Test
    public void noPopupForAnUpdateOrWithTheSwitchOff() throws IOException {
        install("org.example.snap", "Snap");
        // A replacing install is an update and yields no popup.
        new ScanPermissionReceiver().onReceive(app, added("org.example.snap", true));
        assertNull(shadowOf(app).getNextStartedActivity());

        // A fresh install with the new-app switch off still yields none.
        new BatteryPreference(app).setNewAppSwitch(false);
        new ScanPermissionReceiver().onReceive(app, added("org.example.snap", false));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void anAppAskingNoKnownPermissionShowsTheNoPermissionText() throws Exception {
        // The only requested permission has no registered info, so the inspector hides the list
        // and shows the no-permission text.
        install("org.example.plain", "Plain", "org.example.UNKNOWN");
        Intent intent = new Intent(app, ScanPermissionActivity.class).putExtra("_new_package_name", "org.example.plain");
        ScanPermissionActivity inspector = settle(Robolectric.buildActivity(ScanPermissionActivity.class, intent).setup().get());
        assertEquals(View.GONE, inspector.findViewById(R.id.permissionInfoList).getVisibility());
        assertEquals(View.VISIBLE, inspector.findViewById(R.id.nopermissionTV).getVisibility());
    }

    @Test
    public void noPopupInsideQuietHoursThatSpanMidnight() throws IOException {
        install("org.example.snap", "Snap");
        // quiet from a minute ago round the clock to two minutes ago: the window spans midnight and now is inside
        SimpleDateFormat clock = new SimpleDateFormat("HH:mm");
        BatteryPreference preference = new BatteryPreference(app);
        // The DND flag is set so the stored quiet hours are in force.
        preference.setDNDService(true);
        preference.setStartTime(clock.format(new Date(System.currentTimeMillis() - 60_000)));
        preference.setEndTime(clock.format(new Date(System.currentTimeMillis() - 120_000)));
        new ScanPermissionReceiver().onReceive(app, added("org.example.snap", false));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
