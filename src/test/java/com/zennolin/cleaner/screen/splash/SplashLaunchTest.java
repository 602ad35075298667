/*
 * Robolectric tests for where the splash screen goes next and for what it records at launch. A
 * first run is routed through the plans screen and its result before the full-screen ad launcher
 * opens. A returning user is sent on only after the splash timers allow it. Further tests check
 * the launch counter, and check that a stored ad config is replaced by the default when the stored
 * application version differs.
 */
package com.zennolin.cleaner.screen.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import com.calldorado.Calldorado;
import com.zennolin.cleaner.R;
import com.zennolin.cleaner.engine.TransLaunchFullAdsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.HashMap;

import engine.app.fcm.GCMPreferences;
import engine.app.inapp.BillingListActivity;
import engine.app.server.v2.DataHubConstant;
import engine.app.server.v2.DataHubPreference;

@RunWith(RobolectricTestRunner.class)
public class SplashLaunchTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Stores the first-run flag as "false" and marks the EULA and privacy conditions as accepted,
     * so the splash sees a returning user.
     */
    private void returningUser() {
        // commit() writes synchronously, so the flag is in place before the activity is built.
        new GCMPreferences(app).editor.putString("getFirsttimeString", "false").commit();
        HashMap<Calldorado.Condition, Boolean> accepted = new HashMap<>();
        accepted.put(Calldorado.Condition.EULA, true);
        accepted.put(Calldorado.Condition.PRIVACY_POLICY, true);
        Calldorado.a(app, accepted);
    }

    /**
     * Returns null when nothing was started. Each call consumes one intent from the shadow's
     * queue, so a second call sees the next one.
     */
    private static String startedClass(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstRunOffersThePlansThenGoesOn() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ((CheckBox) splash.findViewById(R.id.privacy_checkbox)).setChecked(true);
        splash.findViewById(R.id.lets_start).performClick();

        // After the box is ticked and start is clicked, the plans screen is opened for a result.
        ShadowActivity.IntentForResult offer = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(BillingListActivity.class.getName(), offer.intent.getComponent().getClassName());
        // Handing RESULT_OK back is what lets the splash go on to the ad launcher.
        shadowOf(splash).receiveResult(offer.intent, Activity.RESULT_OK, new Intent());

        assertEquals(TransLaunchFullAdsActivity.class.getName(), startedClass(splash));
        // The first-run flag is now stored as "false"; the "true" default would only show if the
        // key were missing.
        assertEquals("false", new GCMPreferences(app).sharedPreferences.getString("getFirsttimeString", "true"));
    }

    @Test
    public void returningUserGoesOnOnceTheAdAndDelayGatesAreMet() {
        returningUser();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing has started at 1.4 s, but the launcher has started by 1.6 s, so the delay gate
        // ends between those two times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(startedClass(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(TransLaunchFullAdsActivity.class.getName(), startedClass(splash));
    }

    @Test
    public void withoutABannerCallbackTheTenSecondFallbackGoesOn() {
        returningUser();
        // A stored config with banner type none means no banner callback ever comes, which leaves
        // only the fallback timer.
        new DataHubPreference(app).editor.putString("_ads_response_3", "{\"config\":{\"bannerType\":\"none\"}}").commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing has started after 9 s; the next second brings the fallback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertNull(startedClass(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(TransLaunchFullAdsActivity.class.getName(), startedClass(splash));
    }

    @Test
    public void eachStartCountsOneLaunch() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The static counter rises by one per setup. These asserts expect it to start at zero in
        // this test.
        assertEquals(1, DataHubConstant.launchCount);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(2, DataHubConstant.launchCount);
    }

    @Test
    public void aNewAppVersionFallsBackToTheDefaultConfig() {
        DataHubPreference preference = new DataHubPreference(app);
        // A stored version of "0", unlike the running app's version, makes the splash overwrite
        // the stored response with the default one.
        preference.editor.putString("_application_version", "0").putString("_ads_response_3", "{\"config\":{}}").commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(new DataHubConstant(app).getDefaultResponse(), preference.sharedPreferences.getString("_ads_response_3", ""));
    }
}
