/*
 * Drives NotificationAlarmService.onReceive and checks which periodic notifications it posts.
 * setUp points the engine URL and the store details URL at a local server whose storeVersions and
 * appVersions maps supply version answers. Each check runs only when its stored last-run time is
 * overdue, which the tests force by stamping 1. posted() polls the notification manager while
 * background work finishes, and quiet hours are given as "H:mm" strings relative to now.
 */
package com.zennolin.cleaner.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.zennolin.cleaner.preference.BatteryPreference;
import com.zennolin.cleaner.softwareupdate.Preference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import engine.app.server.v2.DataHubPreference;
import engine.server.EngineStandInServer;

/** The alarm's periodic checks: each overdue one posts its notification through NotificationView or its own builder. */
@RunWith(RobolectricTestRunner.class)
public class NotificationAlarmServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A local server, started on port 0 for each test and stopped in tearDown; its maps decide the
     * version answers for each package.
     */
    private EngineStandInServer server;

    @Before
    public void setUp() throws Exception {
        // Runs AsyncTask work inline so background requests complete during onReceive; the
        // executor is reset in tearDown.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        server = new EngineStandInServer(0);
        new DataHubPreference(app).editor.putString("_engine_server_url", server.url()).commit();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("_store_details_url", server.url().replace("/engine/", "/store/apps/details?id=")).apply();
    }

    @After
    public void tearDown() {
        server.stop();
        ShadowPausedAsyncTask.reset();
    }

    /**
     * Installs a package with a version name, a label and an 8x8 bitmap icon so that the update
     * check can read all three.
     */
    private void install(String packageName, String label, String version) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = version;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).setApplicationIcon(packageName,
                new BitmapDrawable(app.getResources(), Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
    }

    /**
     * Polls up to 500 times with 10 ms sleeps and a main-looper idle until any notification
     * appears, then returns the list, which may still be empty.
     */
    private List<Notification> posted() throws InterruptedException {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        for (int i = 0; i < 500 && shadowOf(manager).getAllNotifications().isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(manager).getAllNotifications();
    }

    /**
     * Formats the time shifted by the given hours as "H:mm"; near midnight it wraps, so 23:30 plus
     * 1 hour gives "0:30".
     */
    private static String hoursFromNow(int hours) {
        return new SimpleDateFormat("H:mm").format(new Date(System.currentTimeMillis() + hours * 3_600_000L));
    }

    @Test
    public void postsTheAppsWithANewerStoreVersion() throws Exception {
        install("org.example.camera", "Camera", "1.4");
        install("org.example.music", "Music", "3.0");
        install("org.example.browser", "Browser", "2.0");
        // the browser's store page gives no single version; the version request answers it
        server.storeVersions.put("org.example.browser", "Varies with device");
        // The version request answers 2.1 for the browser, which is newer than its installed 2.0.
        server.appVersions.put("org.example.browser", "2.1");
        // A last-notification time of 1 makes the update check overdue.
        new Preference(app).setLastNotificationTime(1);

        new NotificationAlarmService().onReceive(app, new Intent());

        List<Notification> notifications = posted();
        assertEquals(1, notifications.size());
        // Music and Browser both need updates, so the single notification's title starts with the
        // first app's label plus a count of one more; Camera is not included.
        assertTrue(notifications.get(0).extras.getString(Notification.EXTRA_TITLE).startsWith("Music + 1"));
        // The apps are stored in the order they were found: Music first, then Browser.
        assertEquals(Arrays.asList("org.example.music", "org.example.browser"), new Preference(app).getUpdateApps());
    }

    @Test
    public void postsAHotBatteryOnlyOnceItsCheckIsDue() throws Exception {
        // The battery temperature is a sticky broadcast in tenths of a degree, so 345 means 34.5
        // degrees.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 345));
        // the first run only stamps the time
        new NotificationAlarmService().onReceive(app, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());

        // Stamping 1 makes the temperature check overdue, so the second run posts exactly one
        // notification.
        new BatteryPreference(app).setLastBatteryTempCheckTime(1);
        new NotificationAlarmService().onReceive(app, new Intent());
        assertEquals(1, posted().size());
    }

    @Test
    public void holdsAHotBatteryBackInsideQuietHoursAndPostsItOutside() throws Exception {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 345));
        BatteryPreference settings = new BatteryPreference(app);
        settings.setLastBatteryTempCheckTime(1);
        // With quiet hours on and a window from an hour ago to an hour ahead, the overdue battery
        // notification is held back.
        settings.setDNDService(true);
        settings.setStartTime(hoursFromNow(-1));
        settings.setEndTime(hoursFromNow(1));
        new NotificationAlarmService().onReceive(app, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());

        // Moving the window to start an hour from now puts the present outside quiet hours, so the
        // next run posts the notification.
        settings.setStartTime(hoursFromNow(1));
        settings.setEndTime(hoursFromNow(2));
        new NotificationAlarmService().onReceive(app, new Intent());
        assertEquals(1, posted().size());
    }
}
