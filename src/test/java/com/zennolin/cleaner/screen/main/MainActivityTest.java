/*
 * Tests the dashboard activity. start builds MainActivity and idles the main looper so posted work
 * has run. The first test sets the RAM and storage figures and checks the home gauges' percentages
 * and a tap in the home list. The others cover bottom-bar tab switching, what back does depending
 * on Slave.exitPageType, and how many launches request phone permissions. AsyncTasks run inline,
 * and exitPageType is reset before and after each test because it is static.
 */
package com.zennolin.cleaner.screen.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.screen.main.home.FragmentHome;
import com.zennolin.cleaner.screen.main.personal.FragmentPersional;
import com.zennolin.cleaner.screen.main.tool.FragmentTool;
import com.zennolin.cleaner.utils.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowStatFs;

import java.io.BufferedReader;
import java.io.FileReader;

import engine.app.exitapp.ExitAdsActivity;
import engine.app.fcm.GCMPreferences;
import engine.app.server.v2.Slave;

/** The dashboard: home gauges and lists, bottom bar tabs, back to exit, caller-ID onboarding. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        // AsyncTask work runs on the calling thread, so gauge values are set by the time start
        // returns.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        Slave.exitPageType = "";
    }

    @After
    public void tearDown() {
        Slave.exitPageType = "";
    }

    private static MainActivity start(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static String text(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void homeTabShowsMeasuredRamAndStorageAndOpensFunctions() throws Exception {
        long totalRam;
        // Reads the first line of the host's /proc/meminfo (total memory in kB), keeps only its
        // digits and multiplies by 1024 to get bytes; the available memory is set against this
        // total.
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            totalRam = Long.parseLong(reader.readLine().replaceAll("\\D", "")) * 1024;
        }
        Context context = RuntimeEnvironment.getApplication();
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // Available memory is a quarter of the total, so the gauge should show 75 used; for
        // example, a total of 8,192,000,000 bytes with 2,048,000,000 available gives 75.
        memoryInfo.availMem = totalRam / 4;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);
        // 1000 blocks, 400 free and 400 available: 600 of 1000 are used, so the storage gauge
        // should read 60.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 400, 400);

        MainActivity activity = start(new Intent());
        assertEquals(0, activity.mViewPagerHome.getCurrentItem());
        // the store reports no update, so the launch flow ran
        assertEquals(MainActivity.class.getName(), new GCMPreferences(activity).sharedPreferences.getString("DashboardName", null));
        FragmentHome home = activity.homeFragment;
        assertEquals("75", home.tvMemoryUsed.getText().toString());
        assertEquals("60", home.tvStorageUsed.getText().toString());

        int moreTools = FragmentHome.VERTICAL_FUNCTIONS.indexOf(Config.FUNCTION.MORE_TOOLS);
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, so the list
        // is scrolled there and idled before the click.
        home.rcvVertical.scrollToPosition(moreTools);
        shadowOf(Looper.getMainLooper()).idle();
        home.rcvVertical.findViewHolderForAdapterPosition(moreTools).itemView.performClick();
        assertEquals(MoreToolActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bottomBarSwitchesToToolsAndPersonalTabs() {
        MainActivity activity = start(new Intent());
        activity.findViewById(R.id.navigation_tools).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.mViewPagerHome.getCurrentItem());
        FragmentTool tool = (FragmentTool) activity.pagerAdapter.getItem(1);
        assertTrue(tool.rcvCleanBoost.getAdapter().getItemCount() > 0);

        activity.findViewById(R.id.navigation_persional).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.mViewPagerHome.getCurrentItem());
        FragmentPersional persional = (FragmentPersional) activity.pagerAdapter.getItem(2);
        assertTrue(persional.tvPersionalHeader.getText().toString().contains(activity.getString(R.string.app_name)));

        // back off the home tab does nothing
        Dialog before = ShadowDialog.getLatestDialog();
        // The current tab is Personal, not home, so back must neither open a dialog nor finish.
        activity.onBackPressed();
        assertSame(before, ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backOnHomeAsksToExitOrOpensTheExitScreen() {
        MainActivity activity = start(new Intent().putExtra("click_type", "none"));
        activity.onBackPressed();
        assertEquals(activity.getString(engine.app.R.string.engine_exit_message), text(ShadowDialog.getLatestDialog()));

        // Once an exit page type is set, back starts ExitAdsActivity instead, passing the type on
        // as an extra.
        Slave.exitPageType = "exit_type_2";
        activity.onBackPressed();
        Intent exit = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExitAdsActivity.class.getName(), exit.getComponent().getClassName());
        assertEquals("exit_type_2", exit.getStringExtra("ExitPageType"));
    }

    @Test
    public void phonePermissionsAreAskedAtMostThreeTimesAndADenialExplainsWhy() {
        // opened from a deep link: not asked
        assertNull(shadowOf(start(new Intent().putExtra("click_type", "deeplink"))).getLastRequestedPermission());
        // Four launches within one test share the stored counter. The first three must ask for
        // READ_PHONE_STATE with request code 172, and the fourth must not ask. The deep-link start
        // above does not use up one of the three.
        for (int launch = 1; launch <= 4; launch++) {
            MainActivity activity = start(new Intent());
            // getLastRequestedPermission is null when nothing was asked, so it is checked before
            // its array is read.
            String[] asked = shadowOf(activity).getLastRequestedPermission() == null ? null
                    : shadowOf(activity).getLastRequestedPermission().requestedPermissions;
            if (launch <= 3) {
                assertEquals(Manifest.permission.READ_PHONE_STATE, asked[0]);
                assertEquals(172, shadowOf(activity).getLastRequestedPermission().requestCode);
            } else {
                assertNull(asked);
            }
            if (launch == 1) {
                // Denying both phone permissions on the first launch must show the dialog that
                // explains why they are needed.
                activity.onRequestPermissionsResult(172, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE},
                        new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
                assertEquals(activity.getString(R.string.dont_ask_permission_header_cdo), text(ShadowDialog.getLatestDialog()));
            }
        }
    }
}
