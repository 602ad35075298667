/*
 * Drives the settings screen and checks that its switches and rows reach preferences, alarms, the
 * service and other screens. Before each test, setUp grants storage permissions and overlay
 * access, because several switches need them. Screens are opened fresh with open(), and each new
 * screen shows only what was stored. click idles the main looper after every tap, and the
 * assertions rely on that.
 */
package com.zennolin.cleaner.screen.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.screen.listAppSelect.AppSelectActivity;
import com.zennolin.cleaner.screen.notDissturb.NotDissturbActivity;
import com.zennolin.cleaner.service.ServiceManager;
import com.zennolin.cleaner.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * The application whose shadow gives permissions and records started and stopped services.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowSettings.setCanDrawOverlays(true);
    }

    private SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /** Clicks, then lets the click debouncer and posted work run. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Alarms are read through the shadow of the application's AlarmManager, which lists what is
     * still scheduled.
     */
    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void eachSwitchWritesItsPreferenceAndShowsItOnReopening() {
        SettingActivity activity = open();
        // Install scanning starts off, so the click below turns it on.
        assertFalse(activity.swInstall.isChecked());
        click(activity.swInstall);
        click(activity.swUninstall);
        click(activity.swProtectRealTime);
        click(activity.swPhoneBoost);
        click(activity.swCpuCooler);
        click(activity.swBatterySave);

        assertTrue(PreferenceUtils.isScanInstallEnabled());
        assertTrue(PreferenceUtils.isScanUninstallEnabled());
        assertTrue(PreferenceUtils.getBoolean("protection real time"));
        // Turning the CPU-cooler reminder on stores REMINDER_DELAY under its time key.
        assertEquals(SettingActivity.REMINDER_DELAY, PreferenceUtils.sharedPreferences.getLong("time alarm cpu cooller", 0));
        // Three reminder switches are on (phone boost, CPU cooler and battery save), and one alarm
        // is scheduled for each.
        assertEquals(3, alarms().getScheduledAlarms().size());

        SettingActivity reopened = open();
        // The notification toggle was never clicked, so its checked state here comes from the
        // default.
        for (View sw : new View[]{reopened.swInstall, reopened.swUninstall, reopened.swProtectRealTime,
                reopened.swPhoneBoost, reopened.swCpuCooler, reopened.swBatterySave, reopened.swNotificationToggle}) {
            assertTrue(((androidx.appcompat.widget.SwitchCompat) sw).isChecked());
        }

        // Turning a reminder off cancels its alarm, and the screen shows it off again.
        click(reopened.swPhoneBoost);
        click(reopened.swInstall);
        // Turning phone boost off stores 0 as its time. The default of −1 shows that a value
        // really was written.
        assertEquals(0L, PreferenceUtils.sharedPreferences.getLong("time alarm phone boost", -1));
        // Cancelling one reminder leaves the other two alarms scheduled.
        assertEquals(2, alarms().getScheduledAlarms().size());
        assertFalse(open().swPhoneBoost.isChecked());
        assertFalse(open().swInstall.isChecked());
    }

    @Test
    public void scanSwitchStaysOffUntilStorageAccessIsGranted() {
        // Only READ_EXTERNAL_STORAGE is denied, and that alone keeps the install-scan switch from
        // turning on.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        SettingActivity activity = open();
        click(activity.swInstall);
        assertFalse(activity.swInstall.isChecked());
        assertFalse(PreferenceUtils.isScanInstallEnabled());
    }

    @Test
    public void notificationBarSwitchStopsTheServiceOnlyWhenConfirmed() {
        SettingActivity activity = open();
        click(activity.swNotificationToggle);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button leaves the switch on and the service enabled.
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(activity.swNotificationToggle.isChecked());
        assertTrue(PreferenceUtils.isServiceEnabled());

        click(activity.swNotificationToggle);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming stops ServiceManager and clears the enabled flag.
        assertEquals(ServiceManager.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(PreferenceUtils.isServiceEnabled());
        assertFalse(open().swNotificationToggle.isChecked());

        // Turning the switch back on shows no dialog and starts the service again.
        click(activity.swNotificationToggle);
        assertTrue(PreferenceUtils.isServiceEnabled());
        assertEquals(ServiceManager.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void junkReminderIntervalSetsOrCancelsItsAlarm() {
        SettingActivity activity = open();
        click(activity.findViewById(R.id.ll_junk_reminder));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 2 picks a 7-day interval. The stored days, the label and a scheduled alarm all
        // follow from it.
        shadowOf(dialog.getListView()).performItemClick(2);
        assertEquals(7, PreferenceUtils.getCleanJunkDays());
        assertEquals("Every 7 days", activity.tvTimeRemind.getText().toString());
        assertNotNull(alarms().peekNextScheduledAlarm());

        // The same dialog is still usable. Item 3 stores 0 days, which cancels the alarm and shows
        // "Off".
        shadowOf(dialog.getListView()).performItemClick(3);
        assertEquals(0, PreferenceUtils.getCleanJunkDays());
        assertNull(alarms().peekNextScheduledAlarm());
        assertEquals("Off", open().tvTimeRemind.getText().toString());
    }

    @Test
    public void rowsOpenQuietHoursTheAppListsAndAskForCallerIdPermissions() {
        SettingActivity activity = open();
        click(activity.findViewById(R.id.ll_dissturb));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NotDissturbActivity.class.getName(), next.getComponent().getClassName());

        click(activity.findViewById(R.id.ll_app_protected));
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppSelectActivity.TYPE_SCREEN.IGNORE, next.getSerializableExtra(AppSelectActivity.EXTRA_TYPE));
        click(activity.findViewById(R.id.ll_ignore_list));
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppSelectActivity.TYPE_SCREEN.WHILE_LIST_VIRUS, next.getSerializableExtra(AppSelectActivity.EXTRA_TYPE));

        // The caller-id option asks for the phone permissions under SettingActivity.requestCode.
        click(activity.cdoManage);
        assertEquals(SettingActivity.requestCode, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Refused: a dialog explains and offers to ask again.
        activity.onRequestPermissionsResult(SettingActivity.requestCode, SettingActivity.PHONE_PERMISSIONS,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
    }
}
