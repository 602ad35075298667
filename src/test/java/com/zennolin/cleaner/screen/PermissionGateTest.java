/*
 * Exercises each permission gate of BaseActivity. A runIf call either runs its Callable at once
 * when the permission is held, or shows DialogAskPermission. Tapping Allow then starts the system
 * settings page for a result, with the DalneVia guide on top, and on return the gate checks the
 * permission again and runs the Callable only if it is now held. The storage gate asks for runtime
 * permissions instead of opening a settings page, and requestAllFilesAccess opens its page with no
 * dialog tap and reports through a callback. The shared runs counter records how many times the
 * action ran.
 */
package com.zennolin.cleaner.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.dialog.DialogAskPermission;
import com.zennolin.cleaner.screen.dalneVia.DalneViaActivity;
import com.zennolin.cleaner.screen.smartCharger.SmartChargerActivity;
import com.zennolin.cleaner.utils.Config;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.util.concurrent.Callable;

/** The permission gates of BaseActivity with DialogAskPermission and the DalneVia guide. */
@RunWith(RobolectricTestRunner.class)
public class PermissionGateTest {
    private BaseActivity activity;
    private ShadowActivity shadow;
    /**
     * Counts calls of action within one test; each test starts at zero because JUnit builds a new
     * instance for every test method.
     */
    private int runs;
    private final Callable<Void> action = new Callable<Void>() {
        @Override
        public Void call() {
            runs++;
            return null;
        }
    };

    @Before
    public void setUp() {
        ShadowEnvironment.addExternalDir("sdcard");
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        shadow = shadowOf(activity);
    }

    private void setOp(String op, boolean allowed) {
        // MODE_ERRORED stands for denied and MODE_ALLOWED for granted, set for this process's uid
        // and package.
        shadowOf(activity.getSystemService(AppOpsManager.class)).setMode(op, Process.myUid(),
                activity.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    private DialogAskPermission dialog() {
        // Idles first so that a pending fragment transaction commits; returns null when no dialog
        // with the class-name tag is showing.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogAskPermission) activity.getSupportFragmentManager().findFragmentByTag(DialogAskPermission.class.getName());
    }

    /** Taps "Allow" and checks that the settings page opens for a result, with the guide over it. */
    private Intent allowAndCheckSettings(String settingsAction, int requestCode) {
        dialog().requireView().findViewById(R.id.btn_allow).performClick();
        // Robolectric hands back the latest start first: the guide, then the settings page under it.
        Intent guide = shadow.getNextStartedActivityForResult().intent;
        ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
        assertEquals(settingsAction, settings.intent.getAction());
        assertEquals(requestCode, settings.requestCode);
        assertEquals(DalneViaActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals(settingsAction, guide.getStringExtra(DalneViaActivity.EXTRA_ACTION));
        return settings.intent;
    }

    @Test
    public void usageAccessGateAsksFirstAndRunsTheActionWhenGrantedOnReturn() throws Exception {
        setOp(AppOpsManager.OPSTR_GET_USAGE_STATS, false);
        activity.runIfUsageAccess(action);
        assertNotNull(dialog());
        assertEquals(0, runs);
        // Request code 112 belongs to usage access; the other gates use 113 for overlay, 114 for
        // notifications and 115 for write settings, and storage asks with 111.
        Intent settings = allowAndCheckSettings(Settings.ACTION_USAGE_ACCESS_SETTINGS, 112);

        // A result that arrives while the op is still denied runs nothing, and the next result
        // runs the action even with RESULT_CANCELED, so the gate goes by the permission and not by
        // the result code.
        shadow.receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals("still not granted", 0, runs);
        setOp(AppOpsManager.OPSTR_GET_USAGE_STATS, true);
        shadow.receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals(1, runs);

        // Once the op is allowed, the gate runs the action straight away with no dialog.
        activity.runIfUsageAccess(action);
        assertEquals(2, runs);
    }

    @Test
    public void notificationAccessGate() throws Exception {
        // No listener is enabled in the fresh settings, so this gate asks first.
        activity.runIfNotificationAccess(action);
        Intent settings = allowAndCheckSettings(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, 114);
        Settings.Secure.putString(activity.getContentResolver(), "enabled_notification_listeners",
                activity.getPackageName() + "/com.zennolin.cleaner.service.NotificationListener");
        shadow.receiveResult(settings, Activity.RESULT_OK, null);
        assertEquals(1, runs);
        activity.runIfNotificationAccess(action);
        assertEquals(2, runs);
    }

    @Test
    public void overlayGateRunsAnyCallable() throws Exception {
        // Overlay drawing is switched off first so that the gate has to ask.
        ShadowSettings.setCanDrawOverlays(false);
        activity.runIfOverlayAccess(action);
        Intent settings = allowAndCheckSettings(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, 113);
        ShadowSettings.setCanDrawOverlays(true);
        shadow.receiveResult(settings, Activity.RESULT_OK, null);
        assertEquals(1, runs);
        activity.runIfOverlayAccess(action);
        assertEquals(2, runs);
    }

    @Test
    public void storageGateRequestsThePermissionsAndRunsOnGrant() throws Exception {
        activity.runIfStorageAccess(action);
        // The storage dialog's Allow asks for the runtime permissions with request code 111 rather
        // than opening a settings page.
        dialog().requireView().findViewById(R.id.btn_allow).performClick();
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(111, request.requestCode);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The result is delivered by hand: both entries are 0, which is
        // PackageManager.PERMISSION_GRANTED, and the permissions are also granted just above,
        // before the result arrives.
        activity.onRequestPermissionsResult(111, request.requestedPermissions, new int[]{0, 0});
        assertEquals(1, runs);
        activity.runIfStorageAccess(action);
        assertEquals(2, runs);
    }

    @Test
    public void laterClosesTheDialogWithoutRunning() throws Exception {
        setOp(AppOpsManager.OPSTR_GET_USAGE_STATS, false);
        activity.runIfUsageAccess(action);
        dialog().requireView().findViewById(R.id.btn_later).performClick();
        assertNull(dialog());
        assertNull(shadow.getNextStartedActivity());
        assertEquals(0, runs);
    }

    @Test
    public void allFilesAccessOpensItsSettingsPageAndReportsTheGrant() {
        // A one-element array lets the anonymous callback store the value it receives; it stays
        // null until the callback fires.
        final Boolean[] granted = {null};
        CallBackListener<Boolean> callback = new CallBackListener<Boolean>() {
            @Override
            public void onCallback(Boolean data) {
                granted[0] = data;
            }
        };
        setOp(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, false);
        // No dialog tap is needed here, since the settings page is already the next started
        // activity; the callback receives TRUE once the op is allowed by the time the result comes
        // back.
        activity.requestAllFilesAccess(callback);
        Intent settings = shadow.getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        setOp(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, true);
        shadow.receiveResult(settings, Activity.RESULT_OK, null);
        assertEquals(Boolean.TRUE, granted[0]);
    }

    @Test
    public void smartChargeAsksForWriteSettingsAndOpensOnceGranted() {
        setOp(AppOpsManager.OPSTR_WRITE_SETTINGS, false);
        // Smart charge needs write settings; once that is granted, the returned result opens the
        // charger screen itself rather than running a plain Callable.
        activity.openFunction(Config.FUNCTION.SMART_CHARGE);
        Intent settings = allowAndCheckSettings(Settings.ACTION_MANAGE_WRITE_SETTINGS, 115);
        setOp(AppOpsManager.OPSTR_WRITE_SETTINGS, true);
        shadow.receiveResult(settings, Activity.RESULT_OK, null);
        assertEquals(SmartChargerActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guideNamesTheSwitchAndCloses() {
        Intent guide = new Intent(activity, DalneViaActivity.class).putExtra(DalneViaActivity.EXTRA_ACTION, Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        DalneViaActivity dalneVia = Robolectric.buildActivity(DalneViaActivity.class, guide).setup().get();
        // The guide picks its text from the action extra; for the overlay action it is
        // guide_overlay with the app name filled in.
        assertEquals(dalneVia.getString(R.string.guide_overlay, dalneVia.getString(R.string.app_name)), dalneVia.tvContent.getText().toString());
        dalneVia.findViewById(R.id.btn_close_guide).performClick();
        assertTrue(dalneVia.isFinishing());
    }
}
