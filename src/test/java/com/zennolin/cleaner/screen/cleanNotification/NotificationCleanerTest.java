/*
 * Drives the notification cleaner from end to end. The dashboard opens a guide, then an app-choice
 * screen whose switches and rows save the chosen packages through PreferenceUtils. Once connected,
 * NotificationListener cancels notifications posted by saved packages while the cleaner is on and
 * keeps them in notifiModels; the list screen shows these and clears them all. setUp installs
 * three launchable apps and marks this app's listener as enabled. tearDown destroys the service
 * and clears its static instance, because that instance would otherwise carry into the next test.
 */
package com.zennolin.cleaner.screen.cleanNotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.screen.BaseActivity;
import com.zennolin.cleaner.service.NotificationListener;
import com.zennolin.cleaner.utils.Config;
import com.zennolin.cleaner.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class NotificationCleanerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Null in tests that never call connect, which is why tearDown checks it.
     */
    private ServiceController<NotificationListener> service;

    @Before
    public void setUp() {
        // AsyncTask work runs on the calling thread, so a main-looper idle is enough to see its
        // results without waiting on other threads.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        install("com.example.chat", "Chat");
        install("com.example.news", "News");
        install("com.whatsapp", "WhatsApp");
        // The value uses the "package/class" form in which the system records enabled notification
        // listeners, so a check for listener access finds this app's service granted.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + NotificationListener.class.getName());
    }

    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
        // The static instance outlives the service object, so it is cleared by hand.
        NotificationListener.instance = null;
        ShadowPausedAsyncTask.reset();
    }

    /**
     * Unlike the app manager test, no apk file is needed; only the label and the MAIN/LAUNCHER
     * filter matter here.
     */
    private void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName launcher = new ComponentName(packageName, packageName + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Building and creating the service does not bind it, so onListenerConnected is called by
     * hand, and an idle then runs anything it posted.
     */
    private NotificationListener connect() {
        service = Robolectric.buildService(NotificationListener.class).create();
        service.get().onListenerConnected();
        idle();
        return service.get();
    }

    /**
     * The content intent is an ACTION_VIEW aimed at the package, with the id as request code so
     * each PendingIntent stays distinct; a later tap is checked against that package.
     */
    private void post(NotificationListener listener, String packageName, int id, String title) {
        Intent open = new Intent(Intent.ACTION_VIEW).setPackage(packageName);
        Notification notification = new Notification.Builder(app, "chat").setContentTitle(title)
                .setContentIntent(PendingIntent.getActivity(app, id, open, PendingIntent.FLAG_IMMUTABLE)).build();
        // addActiveNotification only adds the entry to the active list and does not call
        // onNotificationPosted. The posted StatusBarNotification is found by its key and delivered
        // to the listener here.
        String key = shadowOf(listener).addActiveNotification(packageName, id, notification);
        for (StatusBarNotification sbn : listener.getActiveNotifications()) {
            if (sbn.getKey().equals(key)) {
                listener.onNotificationPosted(sbn);
            }
        }
        idle();
    }

    @Test
    public void notificationOfAChosenAppIsCancelledAndListed() {
        BaseActivity dashboard = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // first use: the guide, whose button leads on to the app choice
        dashboard.openFunction(Config.FUNCTION.NOTIFICATION_MANAGER);
        Intent guide = shadowOf(dashboard).getNextStartedActivity();
        // The guide is built from the exact intent the dashboard started, so its extras reach it.
        TelsaRaGuildActivity guild = Robolectric.buildActivity(TelsaRaGuildActivity.class, guide).setup().get();
        // the guide plays: three notifications fly into the tray
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("3", guild.mTvCount.getText().toString());
        guild.findViewById(R.id.btn_open).performClick();
        idle();
        Intent choice = shadowOf(guild).getNextStartedActivity();
        assertEquals(TelsaRaSettingActivity.class.getName(), choice.getComponent().getClassName());

        ActivityController<TelsaRaSettingActivity> controller = Robolectric.buildActivity(TelsaRaSettingActivity.class, choice);
        TelsaRaSettingActivity setting = controller.setup().get();
        idle();
        setting.swCleanNotification.performClick();
        idle();
        // The order of thirdApps is not fixed, so the chat row is taken at position 0 if chat
        // comes first, otherwise at position 1.
        int chat = setting.thirdApps.get(0).appInfo.packageName.equals("com.example.chat") ? 0 : 1;
        setting.rcvThirdParty.findViewHolderForAdapterPosition(chat).itemView.performClick();
        // The saved choices are read only after the screen has been paused and destroyed, the same
        // order the second test relies on.
        controller.pause().stop().destroy();
        assertTrue(PreferenceUtils.isNotificationCleanerOn());
        assertEquals(Collections.singletonList("com.example.chat"), PreferenceUtils.getCleanNotificationPackages());

        NotificationListener listener = connect();
        post(listener, "com.example.chat", 1, "New message");
        post(listener, "com.example.news", 2, "Headline");
        // the chosen app's notification has left the bar, the other one stays
        assertEquals(1, listener.getActiveNotifications().length);
        assertEquals("com.example.news", listener.getActiveNotifications()[0].getPackageName());
        // outside do-not-disturb the cleaner tells how many it holds
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());

        // This second open of the same function gives the intent from which the list screen is
        // built.
        dashboard.openFunction(Config.FUNCTION.NOTIFICATION_MANAGER);
        Intent list = shadowOf(dashboard).getNextStartedActivity();
        TelsaRaActivity cleaner = Robolectric.buildActivity(TelsaRaActivity.class, list).setup().get();
        assertEquals(1, cleaner.adapter.getItemCount());
        View row = cleaner.rcvNotificaiton.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("New message", ((android.widget.TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // a tap opens the notification's own intent
        row.performClick();
        // The PendingIntent is sent through the application context, so the start is recorded on
        // the application's shadow, not the activity's.
        assertEquals("com.example.chat", shadowOf(app).getNextStartedActivity().getPackage());

        // One tap empties the adapter and the listener's held models, shows the empty view and
        // removes the count notification.
        cleaner.findViewById(R.id.tv_clean).performClick();
        idle();
        assertEquals(0, cleaner.adapter.getItemCount());
        assertTrue(listener.notifiModels.isEmpty());
        assertEquals(View.VISIBLE, cleaner.llEmpty.getVisibility());
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void appChoiceSplitsNetworkAppsAndTicksTheSavedOnes() {
        // Seeds the saved package list directly by its raw preference key, before the screen reads
        // it.
        PreferenceUtils.putList("list clean notification", Arrays.asList("com.whatsapp", "com.example.news"));
        ActivityController<TelsaRaSettingActivity> controller = Robolectric.buildActivity(TelsaRaSettingActivity.class).setup();
        idle();
        TelsaRaSettingActivity setting = controller.get();
        // Only the network package lands in networkApps; the other installed apps belong to the
        // third-party list.
        assertEquals(1, setting.networkApps.size());
        assertEquals("com.whatsapp", setting.networkApps.get(0).appInfo.packageName);
        // all network apps are saved, one of two other apps
        assertTrue(setting.swNetworkAll.isChecked());
        assertFalse(setting.swThirdAppAll.isChecked());
        // Each click flips an "all" switch: the third-party apps all become chosen and the network
        // apps all unchosen, as the set below shows.
        setting.swThirdAppAll.performClick();
        idle();
        setting.swNetworkAll.performClick();
        idle();
        controller.pause();
        // network apps all off now, the other apps (this one too) all on
        assertEquals(new HashSet<>(Arrays.asList("com.example.chat", "com.example.news", app.getPackageName())),
                new HashSet<>(PreferenceUtils.getCleanNotificationPackages()));
    }

    @Test
    public void notificationsStayWhileTheCleanerIsOff() {
        // A package is saved but the cleaner switch is never turned on.
        PreferenceUtils.putList("list clean notification", Collections.singletonList("com.example.chat"));
        NotificationListener listener = connect();
        post(listener, "com.example.chat", 1, "New message");
        assertEquals(1, listener.getActiveNotifications().length);
        // Nothing was cancelled and nothing is held while the cleaner is off.
        assertTrue(listener.notifiModels.isEmpty());
    }
}
