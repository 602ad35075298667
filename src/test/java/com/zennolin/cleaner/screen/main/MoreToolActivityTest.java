/*
 * Drives the More Tools screen the way a user reaches it: the dashboard opens it through the
 * MORE_TOOLS function, and then every row in its two lists is tapped. Before any tap, the test
 * grants storage permissions, three app ops, overlay access and notification-listener access. The
 * helper maps each tapped row back to a Config.FUNCTION by its shown title and records the
 * activity class that the tap started. The single test then checks that every row opened
 * something, that no two rows resolve to the same function, and that two known functions land on
 * their own screens.
 */
package com.zennolin.cleaner.screen.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.screen.BaseActivity;
import com.zennolin.cleaner.screen.appManager.AppManagerActivity;
import com.zennolin.cleaner.screen.main.tool.FragmentTool;
import com.zennolin.cleaner.screen.smartCharger.SmartChargerActivity;
import com.zennolin.cleaner.utils.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MoreToolActivityTest {

    /** Taps every row of the list and returns the screen each function opened. */
    private static Map<Config.FUNCTION, String> tapAll(MoreToolActivity activity, RecyclerView list) {
        Map<Config.FUNCTION, String> opened = new HashMap<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            // The title text is the only link between a row and its function, because the row
            // exposes no function field here.
            String title = ((TextView) row.itemView.findViewById(R.id.tv_function_title)).getText().toString();
            row.itemView.performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            // Uses the title as the failure message, so a row that started nothing is named in the
            // report.
            assertNotNull(title, started);
            // Matches the shown title against every function's localized title string. A title
            // shared by two functions would record both, and a title matching none records
            // nothing, which the size check in the test then catches.
            for (Config.FUNCTION function : Config.FUNCTION.values()) {
                if (activity.getString(function.title).equals(title)) {
                    opened.put(function, started.getComponent().getClassName());
                }
            }
        }
        return opened;
    }

    @Test
    public void moreToolsShowsBothListsAndEachRowOpensItsFunction() {
        BaseActivity dashboard = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Going through openFunction tests the real routing, not just a hand-built intent.
        dashboard.openFunction(Config.FUNCTION.MORE_TOOLS);
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(MoreToolActivity.class.getName(), intent.getComponent().getClassName());

        // The activity is built from the exact intent the dashboard produced, so any extras it
        // carries reach onCreate.
        MoreToolActivity activity = Robolectric.buildActivity(MoreToolActivity.class, intent).setup().get();
        ShadowEnvironment.addExternalDir("sdcard");
        // Access is granted after setup, so it is in place before the first tap even though the
        // screen has already been created.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppOpsManager appOps = activity.getSystemService(AppOpsManager.class);
        // Usage stats, all-files access and write-settings are the three ops a function might
        // check. Each one is set to MODE_ALLOWED for this app's uid and package.
        for (String op : new String[]{AppOpsManager.OPSTR_GET_USAGE_STATS, AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, AppOpsManager.OPSTR_WRITE_SETTINGS}) {
            shadowOf(appOps).setMode(op, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ALLOWED);
        }
        ShadowSettings.setCanDrawOverlays(true);
        // Registers this app's listener component in the secure setting that lists enabled
        // notification listeners, written as package/class.
        Settings.Secure.putString(activity.getContentResolver(), "enabled_notification_listeners",
                activity.getPackageName() + "/com.zennolin.cleaner.service.NotificationListener");
        // Runs the main-thread work that was posted during setup and by the grants, so both lists
        // are bound before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        // The fragment is looked up by the tag it was added under, which is its class name.
        FragmentTool tool = (FragmentTool) activity.getSupportFragmentManager().findFragmentByTag(FragmentTool.class.getName());
        Map<Config.FUNCTION, String> opened = tapAll(activity, tool.rcvCleanBoost);
        opened.putAll(tapAll(activity, tool.rcvSecurity));
        int rows = tool.rcvCleanBoost.getAdapter().getItemCount() + tool.rcvSecurity.getAdapter().getItemCount();
        // Guards against both lists being empty, which would otherwise let the size check pass
        // trivially.
        assertTrue(rows > 0);
        // Because the map is keyed by function, this equality holds only if every row resolved to
        // a distinct function. For example, 5 clean rows and 3 security rows must give 8 map
        // entries.
        assertEquals(rows, opened.size());
        assertEquals(AppManagerActivity.class.getName(), opened.get(Config.FUNCTION.APP_MANAGER));
        assertEquals(SmartChargerActivity.class.getName(), opened.get(Config.FUNCTION.SMART_CHARGE));
    }
}
