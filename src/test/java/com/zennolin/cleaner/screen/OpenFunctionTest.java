/*
 * Checks which screen BaseActivity.openFunction starts for each function. setUp grants the storage
 * permissions, the usage, all-files and write-settings app ops, overlay drawing and
 * notification-listener access, so each call starts its screen right away. The opened helper turns
 * each start into a class name, or null when nothing was started.
 */
package com.zennolin.cleaner.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;

import com.zennolin.cleaner.screen.allatix.AllaTixActivity;
import com.zennolin.cleaner.screen.antivirus.AntivirusActivity;
import com.zennolin.cleaner.screen.appManager.AppManagerActivity;
import com.zennolin.cleaner.screen.cleanNotification.TelsaRaGuildActivity;
import com.zennolin.cleaner.screen.cleanNotification.TelsaRaSettingActivity;
import com.zennolin.cleaner.screen.main.MoreToolActivity;
import com.zennolin.cleaner.screen.phoneboost.PhoneBoostActivity;
import com.zennolin.cleaner.screen.smartCharger.SmartChargerActivity;
import com.zennolin.cleaner.screen.zalmenia.ZalmeNiaActivity;
import com.zennolin.cleaner.utils.Config;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSettings;

/** BaseActivity.openFunction sends each function to its screen once every permission is held. */
@RunWith(RobolectricTestRunner.class)
public class OpenFunctionTest {
    private BaseActivity activity;

    @Before
    public void setUp() {
        // Gives the emulated device an external storage directory before the activity is built.
        ShadowEnvironment.addExternalDir("sdcard");
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppOpsManager appOps = activity.getSystemService(AppOpsManager.class);
        for (String op : new String[]{AppOpsManager.OPSTR_GET_USAGE_STATS, AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, AppOpsManager.OPSTR_WRITE_SETTINGS}) {
            shadowOf(appOps).setMode(op, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ALLOWED);
        }
        ShadowSettings.setCanDrawOverlays(true);
        // Android keeps the enabled notification listeners as component names in this secure
        // setting; listing the app's own listener here is what counts as notification access being
        // granted.
        Settings.Secure.putString(activity.getContentResolver(), "enabled_notification_listeners",
                activity.getPackageName() + "/com.zennolin.cleaner.service.NotificationListener");
    }

    /**
     * Takes the latest recorded start off the shadow activity, so each call reports only what its
     * own openFunction call started; null means the function opened nothing.
     */
    private String opened(Config.FUNCTION function) {
        activity.openFunction(function);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void eachFunctionOpensItsScreen() {
        assertEquals(AllaTixActivity.class.getName(), opened(Config.FUNCTION.JUNK_FILES));
        assertEquals(AntivirusActivity.class.getName(), opened(Config.FUNCTION.ANTIVIRUS));
        // Both game booster entries lead to the same screen.
        assertEquals(ZalmeNiaActivity.class.getName(), opened(Config.FUNCTION.GAME_BOOSTER_MAIN));
        assertEquals(ZalmeNiaActivity.class.getName(), opened(Config.FUNCTION.GAME_BOOSTER));
        assertEquals(SmartChargerActivity.class.getName(), opened(Config.FUNCTION.SMART_CHARGE));
        assertEquals(MoreToolActivity.class.getName(), opened(Config.FUNCTION.MORE_TOOLS));
        assertEquals(com.lanbetor.duplicatefileremover.MainActivity.class.getName(), opened(Config.FUNCTION.DUPLICATE_FILES));
        assertEquals(AppManagerActivity.class.getName(), opened(Config.FUNCTION.APP_MANAGER));
        // Deep clean starts no activity at all, so opened returns null.
        assertNull(opened(Config.FUNCTION.DEEP_CLEAN));
    }

    @Test
    public void boostFunctionsOpenTheBoostScreenWithTheirFunction() {
        // The three boost functions share one screen, and the chosen function travels to it as a
        // serializable extra under this key.
        for (Config.FUNCTION function : new Config.FUNCTION[]{Config.FUNCTION.PHONE_BOOST, Config.FUNCTION.CPU_COOLER, Config.FUNCTION.POWER_SAVING}) {
            activity.openFunction(function);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(PhoneBoostActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(function, intent.getSerializableExtra("data open boost screen"));
        }
    }

    @Test
    public void notificationManagerShowsTheGuideOnlyTheFirstTime() {
        // The first call shows the guide and the second, in the same test, goes to the settings
        // screen, so openFunction keeps some record of the first visit.
        assertEquals(TelsaRaGuildActivity.class.getName(), opened(Config.FUNCTION.NOTIFICATION_MANAGER));
        assertEquals(TelsaRaSettingActivity.class.getName(), opened(Config.FUNCTION.NOTIFICATION_MANAGER));
    }
}
