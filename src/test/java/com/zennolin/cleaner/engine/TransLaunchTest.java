/*
 * Checks that the launch screen, started with "Launch" as the full_ads_type and carrying deep-link
 * click extras, passes those extras on to MainActivity and then finishes.
 */
package com.zennolin.cleaner.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zennolin.cleaner.screen.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import engine.app.server.v2.DataHubConstant;
import engine.app.server.v2.Slave;

@RunWith(RobolectricTestRunner.class)
public class TransLaunchTest {

    @Test
    public void theLaunchScreenOpensTheDashboardWithTheClickExtras() {
        // These are static fields, so they are set before the activity is built and keep their
        // values for later tests in the same JVM.
        DataHubConstant.launchCount = 3;
        Slave.extraConfigThree = "3";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransLaunchFullAdsActivity.class)
                .putExtra("full_ads_type", "Launch").putExtra("click_type", "deeplink").putExtra("click_value", "DASH_JUNK");
        TransLaunchFullAdsActivity launch = Robolectric.buildActivity(TransLaunchFullAdsActivity.class, intent).setup().get();

        // The first activity started by the launch screen is the dashboard, with click_type and
        // click_value copied over unchanged.
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("deeplink", next.getStringExtra("click_type"));
        assertEquals("DASH_JUNK", next.getStringExtra("click_value"));
        assertTrue(launch.isFinishing());
    }
}
