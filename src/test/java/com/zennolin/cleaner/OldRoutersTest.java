/*
 * Exercises the older routing activities by starting each under Robolectric with chosen extras and
 * reading the first activity it launches. A deep-link router, a value-keyed notification router
 * and a push router are each checked against the screen their extras select. The in-app prompt is
 * then tapped to open its link. The old splash is checked twice: on a first run, where accepting
 * the conditions leads to the permission screen, and on a returning run with both permissions
 * granted, where the launch screen follows after a six-second delay.
 */
package com.zennolin.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.calldorado.Calldorado;
import com.zennolin.cleaner.engine.TransLaunchFullAdsActivity;
import com.zennolin.cleaner.firebase.InAppPrompt;
import com.zennolin.cleaner.firebase.NotificationLauncher;
import com.zennolin.cleaner.screen.allatix.AllaTixActivity;
import com.zennolin.cleaner.screen.phoneboost.PhoneBoostActivity;
import com.zennolin.cleaner.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import permission.PermissionActivity;

/** The older generation's routers: each opens the screen its extras name. */
@RunWith(RobolectricTestRunner.class)
public class OldRoutersTest {

    /**
     * Copies the extras onto an explicit intent, runs the router through create, start and resume
     * with setup(), and returns the next activity it started, or null when it started none.
     */
    private static <T extends Activity> Intent next(Class<T> router, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), router).putExtras(extras);
        T activity = Robolectric.buildActivity(router, intent).setup().get();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String target(Intent intent) {
        // Names an intent by its component class when it has one and by its action otherwise, so
        // implicit intents still compare; null passes through, so a router that started nothing
        // yields null.
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    @Test
    public void deepLinkRouterSendsAToolKeyThroughTheOldSplashAndAnAppLaunchToTheOldDashboard() {
        // A deeplink with a tool key goes through the splash, which must carry the same key on as
        // click_value.
        Intent toSplash = next(MapperActivity.class, new Intent().putExtra("click_type", "deeplink").putExtra("click_value", "battery_key"));
        assertEquals(SplashActivity.class.getName(), target(toSplash));
        assertEquals("battery_key", toSplash.getStringExtra("click_value"));
        assertEquals(com.zennolin.cleaner.activity.MainActivity.class.getName(),
                target(next(MapperActivity.class, new Intent().putExtra("click_type", "deeplink").putExtra("click_value", "gcm_applaunch"))));
        // A click_type other than deeplink starts nothing, even with a valid key.
        assertNull(next(MapperActivity.class, new Intent().putExtra("click_type", "other").putExtra("click_value", "battery_key")));
    }

    @Test
    public void notificationRouterOpensTheToolItsValueNames() {
        // The mapper package holds a router with the same simple name as the one in this package,
        // so it is named in full.
        Class<com.zennolin.cleaner.mapper.MapperActivity> router = com.zennolin.cleaner.mapper.MapperActivity.class;
        assertEquals(PhoneBoostActivity.class.getName(), target(next(router, new Intent().putExtra("value_key", "ram_key"))));
        // The value CACHE_KEY, in capitals, selects the cache screen, while ram_key selects phone
        // boost.
        assertEquals(AllaTixActivity.class.getName(), target(next(router, new Intent().putExtra("value_key", "CACHE_KEY"))));
    }

    @Test
    public void pushRouterSendsAValueToTheNotificationRouterAnImageToThePromptAndElseOpensTheSplash() {
        // A type8 value is handed on to the notification router under value_key.
        Intent toMapper = next(NotificationLauncher.class, new Intent().putExtra("type8", "junk_key"));
        assertEquals(com.zennolin.cleaner.mapper.MapperActivity.class.getName(), target(toMapper));
        assertEquals("junk_key", toMapper.getStringExtra("value_key"));
        // A type3 value holds an image path and a link separated by a comma, which sends it to the
        // prompt.
        Intent toPrompt = next(NotificationLauncher.class, new Intent().putExtra("type3", "file:///none.png,https://example.org/offer"));
        assertEquals(InAppPrompt.class.getName(), target(toPrompt));
        // With neither extra the push router falls back to the splash.
        assertEquals(SplashActivity.class.getName(), target(next(NotificationLauncher.class, new Intent())));
    }

    @Test
    public void inAppPromptOpensItsLinkOnATap() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InAppPrompt.class)
                .putExtra("Utility.INAPP_Text", "file:///none.png,https://example.org/offer");
        InAppPrompt prompt = Robolectric.buildActivity(InAppPrompt.class, intent).setup().get();
        // Tapping the image opens the part after the comma as a view intent.
        prompt.findViewById(R.id.iv).performClick();
        Intent opened = shadowOf(prompt).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/offer", opened.getDataString());
    }

    @Test
    public void oldSplashFirstRunAcceptsTheConditionsAndAsksForTheAccessesItLacks() {
        Application app = RuntimeEnvironment.getApplication();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // On a fresh install with no permissions granted, tapping start records the EULA condition
        // as accepted, opens the permission screen and finishes the splash.
        splash.findViewById(R.id.layoutStart).performClick();
        assertEquals(PermissionActivity.class.getName(), target(shadowOf(splash).getNextStartedActivity()));
        assertTrue(Calldorado.b(app).get(Calldorado.Condition.EULA));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void oldSplashSendsAReturningUserWithTheAccessesToTheLaunchScreenAfterSixSeconds() {
        Application app = RuntimeEnvironment.getApplication();
        // Granting both permissions and clearing the first-time flag makes this a returning user,
        // so the permission screen is skipped.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE);
        new engine.app.fcm.GCMPreferences(app).setFirstTime(false);
        long start = SystemClock.uptimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The six seconds run from the screen's start (setting it up takes some device time).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 5900 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent launch = shadowOf(splash).getNextStartedActivity();
        assertEquals(TransLaunchFullAdsActivity.class.getName(), target(launch));
        // The launch screen must be told which full-screen ad type to show.
        assertEquals("Launch", launch.getStringExtra("full_ads_type"));
    }
}
