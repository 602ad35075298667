/*
 * Exercises phone boost, CPU cooler, power saving, game booster and the app picker against three
 * fake apps. Before each test, setUp installs Alpha, Beta and Gamma as launchable apps with usage
 * stats, allows the usage-stats op, and starts a BaseActivity host. Each test opens a screen from
 * the host intent, waits for background work with waitFor, and taps rows through tap and click.
 * Stopped apps are observed through the activity manager's last background package. The ignore
 * list ("whitelist") and the game list are seeded through PreferenceUtils before a screen opens,
 * because the screens read them while scanning.
 */
package com.zennolin.cleaner.screen.phoneboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.data.TaskListBoost;
import com.zennolin.cleaner.model.TaskInfo;
import com.zennolin.cleaner.screen.BaseActivity;
import com.zennolin.cleaner.screen.listAppSelect.AppSelectActivity;
import com.zennolin.cleaner.screen.zalmenia.ZalmeNiaActivity;
import com.zennolin.cleaner.utils.Config;
import com.zennolin.cleaner.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** B2 phone boost / CPU cooler / power saving, B3 game booster, B4 app picker, and the list rules. */
@RunWith(RobolectricTestRunner.class)
public class BoostJobsTest {
    /**
     * Held as a class-name string and compared against started components.
     */
    static final String RESULT = "com.zennolin.cleaner.screen.result.ResultAcitvity";
    static final String ALPHA = "com.test.alpha", BETA = "com.test.beta", GAMMA = "com.test.gamma";
    /**
     * The application context that owns the fake package manager, usage stats and activity manager
     * shared by all helpers.
     */
    Context context = RuntimeEnvironment.getApplication();
    BaseActivity host;

    @Before
    public void setUp() throws Exception {
        install(ALPHA, "Alpha");
        install(BETA, "Beta");
        install(GAMMA, "Gamma");
        shadowOf(context.getSystemService(AppOpsManager.class))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ALLOWED);
        host = Robolectric.setupActivity(BaseActivity.class);
    }

    /** An installed, launchable user app that usage stats report as running. */
    void install(String pkg, String label) throws Exception {
        // Builds an install with a non-localized label, so the label shown in lists is exactly the
        // given text.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(context.getPackageManager()).installPackage(info);
        shadowOf(context.getPackageManager()).setApplicationIcon(pkg, new ColorDrawable(Color.GREEN));
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        // Adds a main activity with a MAIN/LAUNCHER filter, so the package counts as launchable
        // and can be started by the game booster.
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(main, filter);
        // Gives the package a daily usage entry with a last-use stamp far past the current clock,
        // so it is reported as recently used.
        shadowOf(context.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(pkg)
                        .setFirstTimeStamp(0).setLastTimeStamp(Long.MAX_VALUE / 2).build());
    }

    /**
     * Polls for at most 300 rounds. Each round advances the main looper by 100 ms of fake time and
     * sleeps 20 ms of real time, so background threads can post their results. That is up to about
     * 6 s real and 30 s looper time, and the final assert fails the test if the condition never
     * held.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** ButterKnife lets the next click through only once its re-enable post has run. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(RecyclerView list, int position) {
        // Measures and lays the list out at 1000×2000, so view holders exist for the rows that
        // findViewHolderForAdapterPosition looks up.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    String lastStopped() {
        // The shadow keeps only the package from the most recent killBackgroundProcesses call, so
        // this reports the last app stopped.
        return shadowOf(context.getSystemService(ActivityManager.class)).getBackgroundPackage();
    }

    /** Opens the function from a screen, lists the running apps, untick Gamma, boost. */
    void boost(Config.FUNCTION function) throws Exception {
        // Beta goes on the ignore list, so it should come up unticked.
        PreferenceUtils.putList("whitelist", Arrays.asList(BETA));
        host.openFunction(function);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // The host passes the chosen function as a serializable extra, which the boost screen
        // reads.
        assertEquals(function, intent.getSerializableExtra("data open boost screen"));
        PhoneBoostActivity activity = Robolectric.buildActivity(PhoneBoostActivity.class, intent).setup().get();
        waitFor(() -> activity.scanDone);
        List<TaskInfo> apps = activity.runningApps;
        // Three installed apps report usage, and the list holds them in label order: Alpha, Beta,
        // Gamma.
        assertEquals(3, apps.size());
        assertEquals(Arrays.asList("Alpha", "Beta", "Gamma"), Arrays.asList(apps.get(0).getLabel(), apps.get(1).getLabel(), apps.get(2).getLabel()));
        // the ignore list's app starts unticked
        assertTrue(apps.get(0).checked);
        assertFalse(apps.get(1).checked);
        // Row 2 is Gamma. Tapping it unticks it, which leaves only Alpha ticked, so the kill count
        // reads "1".
        tap(activity.rcvAppRunning, 2);
        assertFalse(apps.get(2).checked);
        assertEquals("1", activity.tvNumberAppKill.getText().toString());
        click(activity.tvBoost);
        // Stopping runs off the main thread, so the test waits until a package has been stopped.
        waitFor(() -> lastStopped() != null);
        // killed in list order: had Beta or Gamma been stopped, one of them would be the last
        assertEquals(ALPHA, lastStopped());
        assertEquals(RESULT, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // run a moment ago: the function now opens the result screen
        host.openFunction(function);
        assertEquals(RESULT, shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void phoneBoostStopsTickedApps() throws Exception {
        boost(Config.FUNCTION.PHONE_BOOST);
    }

    @Test
    public void cpuCoolerStopsTickedApps() throws Exception {
        boost(Config.FUNCTION.CPU_COOLER);
    }

    @Test
    public void powerSavingStopsTickedApps() throws Exception {
        boost(Config.FUNCTION.POWER_SAVING);
    }

    @Test
    public void selectAllAndIgnoreListMenu() throws Exception {
        // Built from a hand-made intent, so the test does not depend on the host's routing.
        Intent intent = new Intent(context, PhoneBoostActivity.class).putExtra("data open boost screen", Config.FUNCTION.PHONE_BOOST);
        PhoneBoostActivity activity = Robolectric.buildActivity(PhoneBoostActivity.class, intent).setup().get();
        waitFor(() -> activity.scanDone);
        // With nothing on the ignore list, every app starts ticked, so select-all starts checked.
        assertTrue(activity.cbSelectAll.isChecked());
        // Clicking the checked select-all unticks every row, which brings the count to "0".
        click(activity.cbSelectAll);
        assertEquals("0", activity.tvNumberAppKill.getText().toString());
        for (TaskInfo app : activity.runningApps) {
            assertFalse(app.checked);
        }
        // the toolbar menu opens the picker on the ignore list
        click(activity.imMenuToolbar);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Fires the listener for the first menu item directly, because a shadow popup does not
        // dispatch item clicks from a tap.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        assertEquals(AppSelectActivity.TYPE_SCREEN.IGNORE, shadowOf(activity).getNextStartedActivity().getSerializableExtra(AppSelectActivity.EXTRA_TYPE));
    }

    /** B4 and the list rules: saved apps ticked and first, the rest unticked; the save is what the boost reads. */
    @Test
    public void pickerSavesTheListTheBoostHonours() throws Exception {
        // Gamma is saved first, so the picker should list it ticked and ahead of the unsaved apps.
        PreferenceUtils.putList("whitelist", Arrays.asList(GAMMA));
        AppSelectActivity.start(host, AppSelectActivity.TYPE_SCREEN.IGNORE);
        AppSelectActivity picker = Robolectric.buildActivity(AppSelectActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Waits until the picker has loaded the installed apps off the main thread.
        waitFor(() -> !picker.appList.isEmpty());
        assertEquals(GAMMA, picker.appList.get(0).appInfo.packageName);
        assertTrue(picker.appList.get(0).checked);
        assertEquals(ALPHA, picker.appList.get(1).appInfo.packageName);
        assertFalse(picker.appList.get(1).checked);
        // Row 1 is Alpha. Tapping it ticks Alpha, and the toolbar action then saves the ticked
        // apps in list order, giving Gamma then Alpha.
        tap(picker.rcvApp, 1);
        click(picker.imActionToolbar);
        assertEquals(Arrays.asList(GAMMA, ALPHA), PreferenceUtils.getProtectedApps());
        assertTrue(picker.isFinishing());
        // Loads the boost list from what was just saved, so only Beta, which is not on the list,
        // comes up ticked.
        for (TaskInfo app : new TaskListBoost(null).loadRunningTasks()) {
            assertEquals(app.appInfo.packageName.equals(BETA), app.checked);
        }
    }

    /** B3: RAM gauge, the game list, a tap boosts then launches the game; the last slot opens the picker. */
    @Test
    public void gameBoosterLaunchesTheChosenGame() throws Exception {
        // Gamma is the only saved game, so the grid holds it plus one trailing slot that opens the
        // picker, which makes 2 items.
        PreferenceUtils.putList("list game boost", Arrays.asList(GAMMA));
        host.openFunction(Config.FUNCTION.GAME_BOOSTER_MAIN);
        ZalmeNiaActivity activity = Robolectric.buildActivity(ZalmeNiaActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> activity.tvRamUsed.getText().length() > 0);
        // The gauge shows used RAM as a whole percent, so it is parsed and range-checked against 0
        // to 100.
        int ramUsed = Integer.parseInt(activity.tvRamUsed.getText().toString());
        assertTrue(ramUsed >= 0 && ramUsed <= 100);
        assertEquals(2, activity.adapter.getItemCount());
        tap(activity.rcvZalmeNia, 0);
        // peek is used while waiting, so the launch intent stays in the queue for the get that
        // follows.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(GAMMA, shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        // A game tap also stops background apps. This wait confirms a stop happened and does not
        // check which app was stopped.
        waitFor(() -> lastStopped() != null);
        tap(activity.rcvZalmeNia, 1);
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppSelectActivity.TYPE_SCREEN.GAME_BOOST, picker.getSerializableExtra(AppSelectActivity.EXTRA_TYPE));
    }

    @Test
    public void hideNotificationsAndShortcut() throws Exception {
        // Registers a notification listener for this package, so hiding notifications can be
        // switched on.
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners", context.getPackageName() + "/.Listener");
        ZalmeNiaActivity activity = Robolectric.setupActivity(ZalmeNiaActivity.class);
        click(activity.findViewById(R.id.view_checkbox));
        assertTrue(activity.cbHideNotification.isChecked());
        assertTrue(PreferenceUtils.getBoolean("hide notification"));
        click(activity.findViewById(R.id.tv_create_shortcut));
        // The shortcut is pinned under the id "game booster", and it is the first pinned shortcut.
        assertEquals("game booster", context.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0).getId());
    }
}
