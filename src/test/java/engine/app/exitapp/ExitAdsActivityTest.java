/*
 * Drives the exit flow: with Slave.exitPageType set, back on MainActivity must start
 * ExitAdsActivity, and the recorded intent is used twice to build that screen and click its exit
 * and close buttons, each of which must finish it. open also checks that exit_ads_layout is gone
 * when the screen opens. exitPageType is static, so tearDown resets it to keep the value out of
 * other tests.
 */
package engine.app.exitapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zennolin.cleaner.screen.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import engine.app.R;
import engine.app.server.v2.Slave;

/** The exit screen that back on the dashboard's home tab opens: exit leaves the app, close stays. */
@RunWith(RobolectricTestRunner.class)
public class ExitAdsActivityTest {

    @After
    public void tearDown() {
        Slave.exitPageType = "";
    }

    private static ExitAdsActivity open(Intent intent, int button) {
        ExitAdsActivity exit = Robolectric.buildActivity(ExitAdsActivity.class, intent).setup().get();
        assertEquals(View.GONE, exit.findViewById(R.id.exit_ads_layout).getVisibility());
        exit.findViewById(button).performClick();
        return exit;
    }

    @Test
    public void backOnHomeOpensTheExitScreenWhoseButtonsExitOrClose() {
        Slave.exitPageType = "exit_type_3";
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        // Idling runs tasks MainActivity posted during setup before back is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        main.onBackPressed();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ExitAdsActivity.class.getName(), intent.getComponent().getClassName());

        assertTrue(open(intent, R.id.exit_yes).isFinishing());
        assertTrue(open(intent, R.id.exit_close).isFinishing());
    }
}
