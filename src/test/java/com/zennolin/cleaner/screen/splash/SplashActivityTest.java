/*
 * Robolectric tests for the first-run splash screen: the privacy checkbox that gates the start
 * button, and the privacy and terms links. Both tests idle the main looper for 2 s after setup, so
 * the start button and the links are up before they are checked or clicked.
 */
package com.zennolin.cleaner.screen.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.zennolin.cleaner.CleanMasterApp;
import com.zennolin.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstRunShowsPrivacyCheckboxAndStartButton() {
        // The runner builds the application declared in the manifest, so the splash runs under
        // CleanMasterApp.
        assertTrue(RuntimeEnvironment.getApplication() instanceof CleanMasterApp);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // No ad ever loads: the failed callbacks and the 1.5 s delay bring the start button up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(View.VISIBLE, splash.findViewById(R.id.privacy_checkbox).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.lets_start).getVisibility());
        assertFalse(splash.privacyCheckbox.isChecked());

        // Unticked, "let's start" only asks for the privacy policy to be accepted.
        splash.findViewById(R.id.lets_start).performClick();
        // The toast is the only effect of the click; while the box is unticked, no activity is
        // started.
        assertEquals(splash.getString(R.string.accept_privacy_policy), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(splash).getNextStartedActivity() == null);
    }

    @Test
    public void privacyAndTermsLinksOpenTheDefaultConfigsPages() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The link ids come from the ad-handler library's R class, not the app's.
        splash.findViewById(app.pnd.adshandler.R.id.tvPrivacy).performClick();
        // The privacy link opens a view intent whose data string must equal the full default
        // privacy page address.
        assertEquals("http://pages.example/railway/dashboard/apppages?webid=batteryoptimizer&pagename=Privacy-Policy",
                shadowOf(splash).getNextStartedActivity().getDataString());
        splash.findViewById(app.pnd.adshandler.R.id.tvTerms).performClick();
        // The terms link is checked only by the page name its address ends with.
        assertTrue(shadowOf(splash).getNextStartedActivity().getDataString().endsWith("pagename=Terms"));
    }
}
