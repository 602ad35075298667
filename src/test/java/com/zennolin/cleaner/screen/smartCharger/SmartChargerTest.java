/*
 * Robolectric tests for the smart charger settings screen and for the boost screen that charging
 * opens. The screen tests click or set SmartChargerActivity's switches, check the boolean keys
 * written through PreferenceUtils, and then build a second activity to see it read the same keys
 * back. The charging tests start ServiceManager so its power receiver is registered. They then
 * broadcast ACTION_POWER_CONNECTED, idle the main looper to deliver it, and read the next started
 * activity off the application shadow. Preference keys are matched exactly as written.
 */
package com.zennolin.cleaner.screen.smartCharger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.service.ServiceManager;
import com.zennolin.cleaner.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmartChargerTest {

    @Test
    public void switchesPersistAndShowAgain() {
        // setup() takes the activity through create, start, resume and visible, so its views are
        // bound. On a first visit the splash panel shows and the wifi switch stays disabled.
        SmartChargerActivity activity = Robolectric.buildActivity(SmartChargerActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.llSplashCharger.getVisibility());
        assertFalse(activity.swWifi.isEnabled());

        // Turning on from the splash both enables smart charge and stores the wifi choice as true,
        // with no wifi click needed.
        activity.findViewById(R.id.tv_turn_on).performClick();
        assertTrue(PreferenceUtils.isSmartChargeEnabled());
        assertTrue(PreferenceUtils.getBoolean("recharger wifi"));
        // Each click toggles a switch and its listener stores the new state. Brightness reads
        // false afterwards, so it had been on before its click.
        activity.swBluetooth.performClick();
        activity.swBrightness.performClick();
        activity.swChargingFinish.performClick();
        assertTrue(PreferenceUtils.getBoolean("recharger bluetooth"));
        assertFalse(PreferenceUtils.getBoolean("recharger brightness"));
        assertTrue(PreferenceUtils.getBoolean("turn on notifi battery full"));

        // A fresh activity sees smart charge already enabled, so it hides the splash and takes
        // each switch and status label from the stored keys. Sync was never touched and stays off.
        SmartChargerActivity again = Robolectric.buildActivity(SmartChargerActivity.class).setup().get();
        assertEquals(View.GONE, again.llSplashCharger.getVisibility());
        assertTrue(again.swOnOff.isChecked());
        assertTrue(again.swWifi.isChecked());
        assertTrue(again.swBluetooth.isChecked());
        assertFalse(again.swBrightness.isChecked());
        assertFalse(again.swSynchronized.isChecked());
        assertTrue(again.swChargingFinish.isChecked());
        assertEquals(again.getString(R.string.on), again.tvStatusBluetooth.getText().toString());
        assertEquals(again.getString(R.string.off), again.tvStatusBrightness.getText().toString());
    }

    @Test
    public void masterSwitchOffClearsAndLocksTheChoices() {
        SmartChargerActivity activity = Robolectric.buildActivity(SmartChargerActivity.class).setup().get();
        // setChecked fires the change listeners just as a tap would, so the master switch is on
        // before the two choices are made.
        activity.swOnOff.setChecked(true);
        activity.swBluetooth.setChecked(true);
        activity.swSynchronized.setChecked(true);
        activity.swOnOff.setChecked(false);
        // Switching the master off clears every choice key, including the ones never set here.
        for (String key : new String[]{"recharger wifi", "recharger brightness", "recharger bluetooth", "recharger syncchonized"}) {
            assertFalse(key, PreferenceUtils.getBoolean(key));
        }
        // Once the master is off, the child switches and the settings panel are disabled.
        assertFalse(activity.swBluetooth.isEnabled());
        assertFalse(activity.llSettingsCharger.isEnabled());
    }

    @Test
    public void powerConnectedOpensTheBoostScreenWhichTurnsOffTheChosenRadios() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceUtils.putBoolean("on off smart charger", true);
        PreferenceUtils.putBoolean("recharger wifi", true);
        PreferenceUtils.putBoolean("recharger bluetooth", true);
        PreferenceUtils.putBoolean("recharger brightness", true);
        // The write-settings app-op is granted to this app so the boost screen may change the
        // system brightness, which starts here at 200.
        shadowOf(context.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ALLOWED);
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 200);
        // Sync is on, but its choice key is never set, so the boost has to leave it alone.
        ContentResolver.setMasterSyncAutomatically(true);
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        bluetooth.enable();

        // Flags 0 and start id 1. Starting the service is what registers the receiver that hears
        // the broadcast below.
        Robolectric.buildService(ServiceManager.class).create().startCommand(0, 1);
        context.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SmartChargerBoostActivity.class.getName(), started.getComponent().getClassName());

        SmartChargerBoostActivity boost = Robolectric.buildActivity(SmartChargerBoostActivity.class, started).setup().get();
        String done = boost.getString(R.string.charge_optimized);
        // The title changes only after the boost work completes. The loop therefore sleeps and
        // idles in 30 ms steps until the title reads charge_optimized, giving up after 200 tries,
        // about 6 s.
        for (int i = 0; i < 200 && !done.contentEquals(boost.tvTitleToolbar.getText()); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(done, boost.tvTitleToolbar.getText().toString());
        // Each radio whose choice key was true is now off, and brightness is at 0.
        assertFalse(wifi.isWifiEnabled());
        assertFalse(bluetooth.isEnabled());
        assertEquals(0, Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        assertTrue("sync is left on: its switch is off", ContentResolver.getMasterSyncAutomatically());
    }

    @Test
    public void powerConnectedWithSmartChargeOffOpensNothing() {
        Context context = RuntimeEnvironment.getApplication();
        Robolectric.buildService(ServiceManager.class).create().startCommand(0, 1);
        context.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        // With smart charge off, the power-connected flag is still recorded, but no activity is
        // started.
        assertTrue(PreferenceUtils.getBoolean("power connected"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
