/*
 * Exercises the notification cleaner through NLService. Helper post() adds an active notification
 * and hands it to onNotificationPosted, so that caught notifications reach NotificationDB and a
 * no-clear summary notification is shown. The tests list caught rows in JunkNotificationsActivity,
 * clear them, tap one away, check the packages and ongoing notifications that are left alone, and
 * switch cleaning off. AsyncTask work runs inline, so database writes are done before each assert.
 */
package com.zennolin.cleaner.noticleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import androidx.recyclerview.widget.RecyclerView;

import com.zennolin.cleaner.R;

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

@RunWith(RobolectricTestRunner.class)
public class OldNotificationCleanerTest {
    /**
     * Robolectric's application; the database, the preferences and the notification manager are
     * all reached through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<NLService> service;

    @Before
    public void setUp() {
        // Runs AsyncTask work on the calling thread so each test sees finished writes; tearDown
        // resets the executor for the tests that follow.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The service is created once per test and destroyed in tearDown.
        service = Robolectric.buildService(NLService.class).create();
    }

    @After
    public void tearDown() {
        service.destroy();
        ShadowPausedAsyncTask.reset();
    }

    /**
     * Builds a notification with a content intent, registers it as active, then looks it up by key
     * and delivers it to onNotificationPosted, because adding it does not call the listener. A
     * final idle runs the work it posts.
     */
    private void post(String packageName, int id, String title) {
        Notification notification = new Notification.Builder(app, "chat").setContentTitle(title).setContentText("body of " + title)
                .setContentIntent(PendingIntent.getActivity(app, id, new Intent(Intent.ACTION_VIEW).setPackage(packageName), PendingIntent.FLAG_IMMUTABLE)).build();
        String key = shadowOf(service.get()).addActiveNotification(packageName, id, notification);
        for (StatusBarNotification sbn : service.get().getActiveNotifications()) {
            if (sbn.getKey().equals(key)) {
                service.get().onNotificationPosted(sbn);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private NotificationManager manager() {
        return (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
    }

    @Test
    public void caughtNotificationsAreListedAndCleared() {
        post("com.example.chat", 1, "New message");
        post("com.example.news", 2, "Headline");

        NotificationDB db = new NotificationDB(app);
        assertEquals(2, db.getAllJunkNotifications().size());
        Notification summary = shadowOf(manager()).getNotification(NLService.NOTIFICATION_JUNK);
        // The summary cannot be swiped away, and its content intent opens
        // JunkNotificationsActivity.
        assertTrue((summary.flags & Notification.FLAG_NO_CLEAR) != 0);
        assertEquals(JunkNotificationsActivity.class.getName(), shadowOf(summary.contentIntent).getSavedIntent().getComponent().getClassName());

        ActivityController<JunkNotificationsActivity> screen = Robolectric.buildActivity(JunkNotificationsActivity.class).setup();
        RecyclerView list = screen.get().findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getItemCount());

        screen.get().findViewById(R.id.clear).performClick();
        // Two seconds of looper time let the delayed work from the clear action run before the
        // list, the database and the summary are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, db.getAllJunkNotifications().size());
        assertNull(shadowOf(manager()).getNotification(NLService.NOTIFICATION_JUNK));
    }

    @Test
    public void appsOnTheListAndOngoingNotificationsAreLeftAlone() {
        // This package is one the service does not catch; posting it stores nothing.
        post("com.facebook.orca", 3, "Chat head");
        // An ongoing notification is also skipped; it is delivered by hand without the idle that
        // post() adds.
        Notification ongoing = new Notification.Builder(app, "chat").setContentTitle("Playing").setOngoing(true).build();
        String key = shadowOf(service.get()).addActiveNotification("com.example.music", 4, ongoing);
        for (StatusBarNotification sbn : service.get().getActiveNotifications()) {
            if (sbn.getKey().equals(key)) {
                service.get().onNotificationPosted(sbn);
            }
        }
        assertEquals(0, new NotificationDB(app).getAllJunkNotifications().size());
        assertNull(shadowOf(manager()).getNotification(NLService.NOTIFICATION_JUNK));
    }

    @Test
    public void tappingARowDropsIt() {
        post("com.example.chat", 1, "New message");
        ActivityController<JunkNotificationsActivity> screen = Robolectric.buildActivity(JunkNotificationsActivity.class).setup();
        RecyclerView list = screen.get().findViewById(R.id.list);
        // Measures and lays out the list so that it has child views to tap; tapping the only row
        // removes it from both the list and the database.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, new NotificationDB(app).getAllJunkNotifications().size());
    }

    @Test
    public void switchingCleaningOffDropsTheCaughtNotifications() {
        post("com.example.chat", 1, "New message");
        ActivityController<NotificationCleanerActivity> screen = Robolectric.buildActivity(NotificationCleanerActivity.class).setup();
        androidx.appcompat.widget.SwitchCompat enable = screen.get().findViewById(R.id.enable);
        assertTrue(enable.isChecked());

        // Turning the switch off empties the database, cancels the summary and marks the service
        // as disabled.
        enable.performClick();
        assertEquals(0, new NotificationDB(app).getAllJunkNotifications().size());
        assertNull(shadowOf(manager()).getNotification(NLService.NOTIFICATION_JUNK));
        assertTrue(!new NotificationPreference(app).isServiceEnabled());
        // a notification posted while cleaning is off stays where it is
        post("com.example.news", 2, "Headline");
        // The database is still empty after the new post, so nothing was caught while cleaning was
        // off.
        assertEquals(0, new NotificationDB(app).getAllJunkNotifications().size());
    }
}
