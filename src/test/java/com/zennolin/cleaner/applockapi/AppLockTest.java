/*
 * Walks the app lock from first use: opening the lock list asks for a new PIN, entered twice and
 * saved; a launcher app is switched to locked and saved when the list pauses; and the lock service
 * started then opens the PIN page when usage stats put that app in front. The PIN page keeps a
 * wrong PIN out and lets the right one through. A second test unchecks contacts and expects both
 * contacts and phone gone from the saved list. The service polls on its own timer, so teardown
 * clears the screen flag and destroys it.
 */
package com.zennolin.cleaner.applockapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.zennolin.cleaner.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppLockTest {

    /**
     * Public and static so other tests can install the same app.
     */
    public static final String CHAT = "com.example.chat";

    final Application app = RuntimeEnvironment.getApplication();
    ServiceController<Lockservice> service;

    @After
    public void stopPolling() {
        // onDestroy cancels the service's poll on its Timer thread; a tick still under way with
        // the screen off does nothing
        Lockservice.screen_is_on = false;
        if (service != null) {
            service.destroy();
        }
    }

    public static void installChat(Application app) {
        installLauncher(app, CHAT, "Chat");
    }

    /**
     * The app is registered both as a package and as a launcher entry whose label becomes the row
     * title in the lock list.
     */
    private static void installLauncher(Application app, String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = pkg;
        launcher.activityInfo.name = pkg + ".Main";
        launcher.activityInfo.applicationInfo = info.applicationInfo;
        launcher.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
    }

    static void press(PinLock page, String digits) {
        int[] ids = {R.id.pin_0, R.id.pin_1, R.id.pin_2, R.id.pin_3, R.id.pin_4, R.id.pin_5, R.id.pin_6,
                R.id.pin_7, R.id.pin_8, R.id.pin_9};
        for (char c : digits.toCharArray()) {
            // Maps each digit to its key by its offset from '0'; a non-digit would index outside
            // the array.
            page.findViewById(ids[c - '0']).performClick();
        }
    }

    @Test
    public void lockedAppOpensThePinPageWhichLetsOnlyTheRightPinThrough() throws Exception {
        installChat(app);
        // the lock list asks for a PIN first
        ActivityController<AppLockActivity> list = Robolectric.buildActivity(AppLockActivity.class).setup();
        Intent asked = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(PinLock.class.getName(), asked.getComponent().getClassName());
        PinLock setPin = Robolectric.buildActivity(PinLock.class, asked).setup().get();
        // The same PIN twice, to choose and then confirm it; the page finishes once they match and
        // the PIN is stored.
        press(setPin, "1234");
        press(setPin, "1234");
        assertTrue(setPin.isFinishing());
        assertEquals("1234", new DataHandler(app).get_pin(app));

        // lock the chat app with its switch; leaving the list keeps it and starts the lock service
        ListView listView = list.get().findViewById(R.id.app_list);
        // The ListView has no child rows under Robolectric until populateItems builds them.
        shadowOf(listView).populateItems();
        ViewGroup row = (ViewGroup) listView.getChildAt(0);
        assertEquals("Chat", ((TextView) row.findViewById(R.id.apptitle)).getText().toString());
        ((SwitchCompat) row.getChildAt(2)).performClick();
        // Pausing the list writes the chosen apps and starts the lock service, both checked next.
        list.pause();
        assertEquals(Collections.singletonList(CHAT), StoreList.dSerailizedArrayList(app, "GlobalAppList"));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(Lockservice.class.getName(), started.getComponent().getClassName());

        // the chat app comes to the front: the service opens the PIN page for it
        long now = System.currentTimeMillis();
        ShadowUsageStatsManager usage = shadowOf(app.getSystemService(UsageStatsManager.class));
        // A daily usage record with the chat app last used now is how the service learns which app
        // is in front.
        usage.addUsageStats(UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName(CHAT).setFirstTimeStamp(now - 5000).setLastTimeStamp(now).setLastTimeUsed(now).build());
        // The service reads these static flags; both are set so its poll acts on the front app.
        Lockservice.screen_is_on = true;
        Lockservice.password_enable = true;
        service = Robolectric.buildService(Lockservice.class, started).create().startCommand(0, 1);
        Intent lock = null;
        // The service polls on a timer thread, so the test waits up to 50 rounds of 100 ms, about
        // five seconds, draining the main looper each time until an activity start appears.
        for (int i = 0; i < 50 && lock == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            lock = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(lock);
        assertEquals(PinLock.class.getName(), lock.getComponent().getClassName());
        assertEquals(CHAT, lock.getStringExtra("pkg"));

        PinLock page = Robolectric.buildActivity(PinLock.class, lock).setup().get();
        // A wrong PIN keeps the page open and replaces its title with the wrong-PIN text.
        press(page, "4321");
        assertFalse(page.isFinishing());
        assertEquals(app.getString(R.string.pin_wrong), ((TextView) page.findViewById(R.id.pin_title)).getText().toString());
        press(page, "1234");
        assertTrue(page.isFinishing());
    }

    @Test
    public void uncheckingContactsUnlocksContactsAndPhoneInTheSavedList() {
        installChat(app);
        installLauncher(app, "com.android.contacts", "Contacts");
        installLauncher(app, "com.android.dialer", "Phone");
        new DataHandler(app).set_pin(app, "1234");
        ActivityController<AppLockActivity> list = Robolectric.buildActivity(AppLockActivity.class).setup();
        ListView listView = list.get().findViewById(R.id.app_list);
        shadowOf(listView).populateItems();
        // The contacts row is second in the list.
        ViewGroup row = (ViewGroup) listView.getChildAt(1);
        assertEquals("Contacts", ((TextView) row.findViewById(R.id.apptitle)).getText().toString());

        ((SwitchCompat) row.getChildAt(2)).performClick();
        ((SwitchCompat) row.getChildAt(2)).performClick();
        // Two clicks lock and then unlock contacts before the pause saves the list.
        list.pause();

        // Chat was never switched on and neither contacts nor phone may remain, so the saved list
        // is empty.
        assertEquals(Collections.emptyList(), StoreList.dSerailizedArrayList(app, "GlobalAppList"));
    }
}
