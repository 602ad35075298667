/*
 * Drives the dashboard's drawer items under Robolectric and checks which screen, intent or dialog
 * each click produces. Each test starts from a fresh, fully resumed MainActivity whose launch-time
 * activity starts have been drained, so the started-activity queue holds only what a click adds.
 */
package app.main.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.screen.main.MainActivity;
import com.zennolin.cleaner.screen.setting.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import engine.app.inapp.BillingListActivity;
import engine.app.ui.AboutUsActivity;

/** Each drawer item of the dashboard does its job. */
@RunWith(RobolectricTestRunner.class)
public class DrawerMenuTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Drains every intent queued during launch; without this, click could return one of those
        // instead of the clicked item's.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the dashboard started on its own
        }
    }

    @After
    public void tearDown() {
        // Walks the activity to destroyed so no screen outlives its test.
        controller.pause().stop().destroy();
    }

    private Intent click(int id) {
        main.findViewById(id).performClick();
        // The next queued intent, or null when the click started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void settingsProAndAboutOpenTheirScreens() {
        assertEquals(SettingActivity.class.getName(), click(R.id.action_setting).getComponent().getClassName());
        assertEquals(BillingListActivity.class.getName(), click(R.id.action_pro).getComponent().getClassName());
        Intent about = click(R.id.action_about);
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());
        // Built from the very intent the click sent, so the About screen starts as the click would
        // start it.
        AboutUsActivity aboutUs = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        // The version label is the version string, a space, and 1.0.
        assertEquals(aboutUs.getString(R.string.version) + " 1.0", ((TextView) aboutUs.findViewById(R.id.versionName)).getText().toString());
    }

    @Test
    public void shareMoreAppsAndFeedbackSendTheirIntents() {
        Intent share = click(R.id.action_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // Share goes through a chooser; the wrapped intent is the actual ACTION_SEND.
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertEquals(Intent.ACTION_VIEW, click(R.id.action_more).getAction());
        assertEquals(Intent.ACTION_SENDTO, click(R.id.action_feedback).getAction());
    }

    @Test
    public void rateShowsTheRateDialog() {
        click(R.id.action_rate);
        // Rate starts no activity; its result is the latest dialog shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.engine_rate_message), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
