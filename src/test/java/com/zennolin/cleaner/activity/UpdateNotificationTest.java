/*
 * Checks the older update screen against a local HTTP server set as the store details URL, with
 * two installed apps whose versions are compared to the server's. Setup starts the server and
 * stores its URL before any screen is built; teardown stops it. Results arrive asynchronously, so
 * the tests poll the main looper until the expected text or list size appears.
 */
package com.zennolin.cleaner.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.zennolin.cleaner.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import engine.server.EngineStandInServer;

/** The older update check: each installed app's version against the store's (the store setting points at the stand-in). */
@RunWith(RobolectricTestRunner.class)
public class UpdateNotificationTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private EngineStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new EngineStandInServer(0);
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("_store_details_url", server.url().replace("/engine/", "/store/apps/details?id=")).apply();
        install("org.example.camera", "1.4");
        install("org.example.music", "3.0");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void install(String packageName, String version) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = version;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 300 times at 10 ms, about three seconds, draining the main looper each time,
        // then asserts, so a timeout fails the test rather than passing quietly.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void comparesEachInstalledVersionWithTheStoreVersion() throws InterruptedException {
        UpdateNotification screen = Robolectric.buildActivity(UpdateNotification.class).setup().get();
        TextView shown = screen.findViewById(R.id.phoneUpdate);
        // Music is behind, 3.0 against 3.1, while camera matches at 1.4; both lines must appear in
        // the text.
        waitFor(() -> shown.getText().toString().contains("local version 3.0, server version 3.1"));
        waitFor(() -> shown.getText().toString().contains("local version 1.4, server version 1.4"));
    }

    @Test
    public void anAppWithoutVersionNameIsListedAndAFewUpdatesArePosted() throws InterruptedException {
        install("org.example.notes", null);
        UpdateNotification screen = Robolectric.buildActivity(UpdateNotification.class).setup().get();
        // Every app but the camera (1.4 on both sides) is listed, the one without a version too.
        waitFor(() -> screen.updatePackageName.size() == screen.pkgArr.size() - 1);
        assertTrue(screen.updatePackageName.contains("org.example.notes"));

        screen.findViewById(R.id.button).performClick();
        // The button posts the update notification under id 11, read back from the shadow
        // notification manager.
        assertNotNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(11));
    }
}
