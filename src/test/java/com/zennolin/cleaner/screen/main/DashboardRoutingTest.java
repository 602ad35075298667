/*
 * Starts MainActivity with launch extras, or sends it local broadcasts, and checks which screen it
 * starts. started drains every start recorded on the activity after idling the main looper. find
 * returns the first intent aimed at a given screen class, or fails with the full list.
 */
package com.zennolin.cleaner.screen.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zennolin.cleaner.screen.antivirus.AntivirusActivity;
import com.zennolin.cleaner.screen.antivirus.ScanAppUninstallActivity;
import com.zennolin.cleaner.screen.phoneboost.PhoneBoostActivity;
import com.zennolin.cleaner.screen.zalmenia.ZalmeNiaActivity;
import com.zennolin.cleaner.utils.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The dashboard opens a feature for each outside sender: intent extras, deep links, local broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class DashboardRoutingTest {

    /**
     * The idle comes first so that starts posted to the main looper are recorded. Each
     * getNextStartedActivity removes the intent it returns, so a later call sees only newer
     * starts.
     */
    private static List<Intent> started(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> intents = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(main).getNextStartedActivity()) != null; ) {
            intents.add(intent);
        }
        return intents;
    }

    private static Intent find(List<Intent> intents, Class<?> screen) {
        for (Intent intent : intents) {
            // Intents with no explicit component are skipped rather than matched by action.
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                return intent;
            }
        }
        throw new AssertionError(screen.getSimpleName() + " not started: " + intents);
    }

    private static MainActivity start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void launchExtrasOpenTheirFunction() {
        // The antivirus route is taken with an external storage directory present.
        ShadowEnvironment.addExternalDir("sdcard");
        find(started(start(new Intent().putExtra("click_type", "deeplink").putExtra("click_value", "DASH_ANTIVIRUS"))), AntivirusActivity.class);
        // The CPU cooler id opens PhoneBoostActivity, which must receive the same enum value as a
        // serializable extra.
        Intent boost = find(started(start(new Intent().putExtra("alarm open funtion", Config.FUNCTION.CPU_COOLER.id))), PhoneBoostActivity.class);
        assertEquals(Config.FUNCTION.CPU_COOLER, boost.getSerializableExtra("data open boost screen"));
    }

    @Test
    public void localBroadcastsOpenTheirScreen() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Drains the starts caused by the launch itself, so each find below sees only the starts
        // that a broadcast caused.
        started(main);
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(main);
        // sendBroadcastSync runs the registered receivers at once on this thread, before find
        // reads the starts.
        broadcasts.sendBroadcastSync(new Intent("Exit_Mapper_For_App").putExtra("click_type", "deeplink").putExtra("click_value", "DASH_GAME_BOOSTER"));
        find(started(main), ZalmeNiaActivity.class);
        broadcasts.sendBroadcastSync(new Intent("uninstall_app").putExtra("isUninstall", true).putExtra("pckgname", "com.example.gone"));
        Intent scan = find(started(main), ScanAppUninstallActivity.class);
        // The package name from the broadcast's "pckgname" extra is passed on under the scan
        // screen's own key.
        assertEquals("com.example.gone", scan.getStringExtra("package recerver data"));
        controller.pause().stop().destroy();
        assertTrue(main.isDestroyed());
    }
}
