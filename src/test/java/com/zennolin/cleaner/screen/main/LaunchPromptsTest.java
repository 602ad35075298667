/*
 * Checks the prompts MainActivity shows once the store reports no update. setUp points the
 * engine's server URL preference at a local HTTP server and sets the static launch count and
 * config fields each test depends on. startDashboard launches the dashboard and waits until the
 * server has received a "gcm" request. The tests then change Slave fields and launchCount and call
 * onUpdateUnavailable directly to see whether a rate or update dialog appears.
 */
package com.zennolin.cleaner.screen.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.pnd.adshandler.R;
import engine.app.fcm.GCMPreferences;
import engine.app.server.v2.DataHubConstant;
import engine.app.server.v2.DataHubPreference;
import engine.app.server.v2.Slave;
import engine.server.EngineStandInServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchPromptsTest {
    private EngineStandInServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take any free port; url() reports the one in use.
        server = new EngineStandInServer(0);
        new DataHubPreference(RuntimeEnvironment.getApplication()).editor.putString("_engine_server_url", server.url()).commit();
        // These fields are static and outlive a test, so every test starts from the same values.
        DataHubConstant.launchCount = 1;
        Slave.extraConfigOne = "";
        Slave.updateType = "";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private MainActivity startDashboard() throws InterruptedException {
        MainActivity dashboard = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls up to 500 times at 10 ms, about 5 s, for the push registration request, idling the
        // main looper so callbacks run. It returns even if nothing arrived, and the test's own
        // asserts then fail.
        for (int i = 0; i < 500 && server.received("gcm").isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return dashboard;
    }

    @Test
    public void theStoreAnswersNoUpdateSoTheLaunchWorkRegistersForPush() throws Exception {
        MainActivity dashboard = startDashboard();
        assertEquals(MainActivity.class.getName(), new GCMPreferences(dashboard).sharedPreferences.getString("DashboardName", ""));
        assertEquals(1, server.received("gcm").size());
        // The unique id sent to the server must equal the one stored in GCMPreferences.
        assertEquals(new GCMPreferences(dashboard).getUniqueId(), server.received("gcm").get(0).get("unique_id").getAsString());
    }

    @Test
    public void theRatePromptShowsOnEveryConfiguredLaunch() throws Exception {
        MainActivity dashboard = startDashboard();
        // With the setting at 5, launch 4 shows no dialog and launch 10 shows the rate title.
        Slave.extraConfigOne = "5";
        DataHubConstant.launchCount = 4;
        dashboard.onUpdateUnavailable();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        DataHubConstant.launchCount = 10;
        dashboard.onUpdateUnavailable();
        assertEquals(dashboard.getString(R.string.engine_rate_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void aForcedUpdateCannotBePutOffAndAnOptionalOneShowsEveryThirdLaunch() throws Exception {
        MainActivity dashboard = startDashboard();
        // Version "99" with type "1" gives a dialog that cannot be cancelled and whose negative
        // button is hidden.
        Slave.updateVersion = "99";
        Slave.updateType = "1";
        dashboard.onUpdateUnavailable();
        AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(forced).isCancelable());
        assertEquals(View.GONE, forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        // Cleared so the next getLatestAlertDialog cannot return the forced dialog from above.
        ShadowAlertDialog.reset();

        Slave.updateType = "2";
        // With type "2", launch 4 shows nothing and launch 6 shows a cancelable dialog; 6 is a
        // multiple of three, 4 is not.
        DataHubConstant.launchCount = 4;
        dashboard.onUpdateUnavailable();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        DataHubConstant.launchCount = 6;
        dashboard.onUpdateUnavailable();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable());
    }
}
