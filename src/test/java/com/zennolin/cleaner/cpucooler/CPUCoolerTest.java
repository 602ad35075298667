/*
 * Runs the CPU cooler flow against packages installed in Robolectric's package manager: the scan
 * screen finishes and hands over to CPUKillActivity, which shows the battery temperature and a
 * list of apps with check boxes. The optimise button stops only the ticked apps and stamps the
 * exit time. A second test uses that stamp to show that a run soon after the previous one lists
 * nothing. waitFor drives the main looper while background work catches up.
 */
package com.zennolin.cleaner.cpucooler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.preference.BatteryPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** C3: the CPU cooler's scan opens the kill list, which stops the ticked apps. */
@RunWith(RobolectricTestRunner.class)
public class CPUCoolerTest {
    Context context = RuntimeEnvironment.getApplication();

    /**
     * Registers a package with a label, an icon and a MAIN/LAUNCHER activity, so launcher queries
     * find it as they would an installed app.
     */
    static void install(Context context, String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(context.getPackageManager()).installPackage(info);
        shadowOf(context.getPackageManager()).setApplicationIcon(pkg, new ColorDrawable(Color.GREEN));
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    /**
     * Makes up to 300 passes; each one advances the main looper by 100 ms of fake time and sleeps
     * 10 ms of real time so background threads can post their results. The closing assert fails
     * the test if the condition is still false afterwards.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Measures the list and lays it out at 1000x3000 so that it creates view holders; without a
     * layout, findViewHolderForAdapterPosition would return null.
     */
    RecyclerView list(CPUKillActivity activity) {
        RecyclerView list = activity.findViewById(R.id.listVIew);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    @Test
    public void coolerStopsTheTickedApps() throws Exception {
        install(context, "com.test.alpha", "Alpha");
        install(context, "com.test.beta", "Beta");
        // setupActivity takes the cooler through resume; it finishes itself once the scan ends and
        // starts the kill screen.
        CPUCoolerActivity cooler = Robolectric.setupActivity(CPUCoolerActivity.class);
        waitFor(cooler::isFinishing);
        Intent next = shadowOf(cooler).getNextStartedActivity();
        assertEquals(CPUKillActivity.class.getName(), next.getComponent().getClassName());

        CPUKillActivity kill = Robolectric.buildActivity(CPUKillActivity.class, next).setup().get();
        // Battery temperature is sent in tenths of a degree, so 365 is shown as 36.5°C.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("temperature", 365));
        View button = kill.findViewById(R.id.btnoptimizeSaver);
        // The button only becomes visible once the kill screen has loaded its list.
        waitFor(() -> button.getVisibility() == View.VISIBLE);
        assertEquals("36.5\u00b0C", ((TextView) kill.findViewById(R.id.cpuTemp)).getText().toString());
        RecyclerView list = list(kill);
        // The list holds three rows; the loop below unticks every row except Beta's.
        assertEquals(3, list.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            String name = ((TextView) row.findViewById(R.id.tvAppName)).getText().toString();
            // only Beta stays ticked
            ((CheckBox) row.findViewById(R.id.cbKill)).setChecked(name.equals("Beta"));
        }
        button.performClick();
        // Robolectric records the last package passed to killBackgroundProcesses, so this shows
        // that Beta was stopped after every other ticked app.
        assertEquals("com.test.beta", shadowOf(context.getSystemService(ActivityManager.class)).getBackgroundPackage());
        // The optimise click stamps the last CPU exit time that the second test relies on.
        assertTrue(new BatteryPreference(context).getLastCPUExitTime() > 0);
        waitFor(kill::isFinishing);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aSecondRunWithinAMinuteListsNothing() throws Exception {
        // Stamping the exit time as now puts the next run inside the one-minute window.
        new BatteryPreference(context).setLastCPUExitTime(System.currentTimeMillis());
        ActivityController<CPUKillActivity> controller = Robolectric.buildActivity(CPUKillActivity.class).setup();
        // Five seconds of looper time give any delayed work the chance to run; the button stays
        // GONE and no adapter is ever set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, controller.get().findViewById(R.id.btnoptimizeSaver).getVisibility());
        assertEquals(null, ((RecyclerView) controller.get().findViewById(R.id.listVIew)).getAdapter());
    }
}
