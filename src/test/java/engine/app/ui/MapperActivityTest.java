/*
 * Checks how MapperActivity routes a deeplink click: route builds the mapper action intent with a
 * click_value, starts MapperActivity with it and returns the intent the mapper then started.
 * Splash and dashboard class names are first stored in GCMPreferences, and an ordinary value must
 * go to the splash with the value passed along, while gcm_applaunch goes straight to the
 * dashboard.
 */
package engine.app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import engine.app.fcm.GCMPreferences;

@RunWith(RobolectricTestRunner.class)
public class MapperActivityTest {

    private static Intent route(String clickValue) {
        Context context = RuntimeEnvironment.getApplication();
        // setPackage keeps the intent inside this app's package.
        Intent click = new Intent("action_v4supercleaner_mapper").setPackage(context.getPackageName())
                .putExtra("click_type", "deeplink").putExtra("click_value", clickValue);
        MapperActivity mapper = Robolectric.buildActivity(MapperActivity.class, click).setup().get();
        return shadowOf(mapper).getNextStartedActivity();
    }

    @Test
    public void aPushClickOpensTheSplashWithItsValueAndAnAppLaunchOpensTheDashboard() {
        GCMPreferences preferences = new GCMPreferences(RuntimeEnvironment.getApplication());
        preferences.editor.putString("SplashName", "com.zennolin.cleaner.screen.splash.SplashActivity")
                .putString("DashboardName", "com.zennolin.cleaner.screen.main.MainActivity").commit();

        Intent toSplash = route("DASH_JUNK");
        assertEquals("com.zennolin.cleaner.screen.splash.SplashActivity", toSplash.getComponent().getClassName());
        assertEquals("DASH_JUNK", toSplash.getStringExtra("click_value"));

        assertEquals("com.zennolin.cleaner.screen.main.MainActivity", route("gcm_applaunch").getComponent().getClassName());
    }
}
