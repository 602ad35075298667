/*
 * Robolectric tests for ServiceManager and for the alarms and battery receiver around it. Alarms
 * are fired by scheduling them through AlarmUtils and sending the PendingIntent the shadow alarm
 * manager holds, then idling the main looper so the receiver runs. Notifications are read back by
 * id from the shadow notification manager. Tests that start the service keep its controller so
 * tearDown can destroy it. The static instance is cleared after every test, so the next test
 * starts without a service.
 */
package com.zennolin.cleaner.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.PowerManager;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.receiver.AlarmReceiver;
import com.zennolin.cleaner.receiver.BatteryStatusReceiver;
import com.zennolin.cleaner.screen.main.MainActivity;
import com.zennolin.cleaner.screen.setting.SettingActivity;
import com.zennolin.cleaner.utils.AlarmUtils;
import com.zennolin.cleaner.utils.Config;
import com.zennolin.cleaner.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ServiceManagerTest {

    private Application app;
    /**
     * Set only by tests that start the service and null otherwise, which tearDown checks before
     * destroying.
     */
    private ServiceController<ServiceManager> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
        // The static instance is cleared whether or not a service was started.
        ServiceManager.instance = null;
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void quickActionNotificationShowsAndItsButtonOpensTheFunction() {
        // Setting a reminder time turns the phone boost reminder on before the service starts.
        PreferenceUtils.setTimeAlarmPhoneBoost(SettingActivity.REMINDER_DELAY);
        controller = Robolectric.buildService(ServiceManager.class).create().startCommand(0, 1);
        ServiceManager service = controller.get();

        // The service runs in the foreground with a notification built from the quick-action
        // layout.
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals(R.layout.layout_notification_manager, notification.contentView.getLayoutId());
        // The phone boost reminder that was on is armed again.
        assertNotNull(alarms().peekNextScheduledAlarm());
        // Starting the service also registers the battery status receiver with the application.
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(w -> w.broadcastReceiver instanceof BatteryStatusReceiver));

        // Tap the boost button of the notification's own views.
        FrameLayout parent = new FrameLayout(app);
        // apply() inflates the RemoteViews into real views that carry the click intents they were
        // given. A click here therefore sends what tapping the notification would.
        parent.addView(notification.contentView.apply(app, parent));
        parent.findViewById(R.id.ll_boost).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The "data open function" extra holds the phone boost id; the default 0 would mean the
        // extra was absent.
        assertEquals(Config.FUNCTION.PHONE_BOOST.id, started.getIntExtra("data open function", 0));
    }

    /** Fires the named alarm as AlarmManager would, through the PendingIntent it holds. */
    private void fireAlarm(String name) throws Exception {
        AlarmUtils.setAlarm(app, name, 0L);
        // getNextScheduledAlarm removes the alarm from the shadow's list. A later peek therefore
        // sees only an alarm the receiver has armed again.
        PendingIntent alarm = alarms().getNextScheduledAlarm().operation;
        alarm.send();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The battery checks read the battery off the main thread and post from it. */
    private void awaitNotification(int id) throws InterruptedException {
        // Polls up to 100 times at 20 ms, about 2 s, and returns quietly if nothing is posted. A
        // check that expects no notification therefore waits the full time.
        for (int i = 0; i < 100 && shadowOf(notifications()).getNotification(id) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void batteryAlarmPostsTheLowBatteryNotificationOutsideQuietHoursOnly() throws Exception {
        // A sticky broadcast with level 12 of scale 100, that is 12 percent, is what the battery
        // check reads back as the current battery.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 12).putExtra(BatteryManager.EXTRA_SCALE, 100));
        fireAlarm("alarm battery save");
        awaitNotification(10006);
        Notification posted = shadowOf(notifications()).getNotification(10006);
        assertNotNull(posted);
        // The tap intent carries the power saving id under the key "alarm open funtion", exactly
        // as written.
        assertEquals(Config.FUNCTION.POWER_SAVING.id,
                shadowOf(posted.contentIntent).getSavedIntent().getIntExtra("alarm open funtion", 0));
        // It is armed again, and the receiver's wake lock was let go.
        assertNotNull(alarms().peekNextScheduledAlarm());
        // The latest wake lock must exist and must have been released once the receiver finished.
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(wakeLock != null && !wakeLock.isHeld());

        // Quiet hours from an hour ago to an hour ahead hold the same check back.
        notifications().cancelAll();
        Calendar now = Calendar.getInstance();
        int minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        // Minutes since midnight wrap with modulo 1440. At 00:30, for example, the start is (30 +
        // 1440 - 60) % 1440 = 1410 and the end is 90.
        int start = (minutes + 24 * 60 - 60) % (24 * 60);
        int end = (minutes + 60) % (24 * 60);
        // Times are stored as hours times 100 plus minutes, so 1410 becomes 2330 and 90 becomes
        // 130. In that case the window crosses midnight.
        PreferenceUtils.sharedPreferences.edit().putBoolean("not dissturb", true)
                .putInt("not dissturb start", start / 60 * 100 + start % 60)
                .putInt("not dissturb end", end / 60 * 100 + end % 60).apply();
        fireAlarm("alarm battery save");
        awaitNotification(10006);
        // Inside quiet hours, the same low battery posts nothing.
        assertNull(shadowOf(notifications()).getNotification(10006));
    }

    @Test
    public void repeatAlarmRestartsTheServiceUnlessItsNotificationWasTurnedOff() throws Exception {
        fireAlarm("action_repeat_service");
        // The repeat alarm starts ServiceManager again while its notification setting is left at
        // its default.
        assertEquals(ServiceManager.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // With the notification turned off, the same alarm starts no service.
        PreferenceUtils.putBoolean("show hide notification manager", false);
        fireAlarm("action_repeat_service");
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void junkAlarmPostsTheJunkNotificationAndIsArmedForItsInterval() throws Exception {
        // An interval of 3 is counted in days, as the assert below shows.
        PreferenceUtils.setRemindInterval(3);
        fireAlarm("alarm junk file");
        assertNotNull(shadowOf(notifications()).getNotification(10007));
        ShadowAlarmManager.ScheduledAlarm next = alarms().peekNextScheduledAlarm();
        // The next alarm must be at least 3 × 86,400,000 = 259,200,000 ms ahead, less 1 s for the
        // time spent between arming and reading.
        assertTrue(next.triggerAtTime - android.os.SystemClock.elapsedRealtime() >= 3 * 86400000L - 1000);
    }

    @Test
    public void batteryFullNotificationFollowsItsRules() {
        BatteryStatusReceiver receiver = new BatteryStatusReceiver();
        Intent full = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_FULL);
        // Power is connected first, and then the battery reports full.
        receiver.onReceive(app, new Intent(Intent.ACTION_POWER_CONNECTED));
        receiver.onReceive(app, full);
        // Off unless it was turned on in the smart charger.
        assertNull(shadowOf(notifications()).getNotification(10003));

        // Turning the option on, as the smart charger screen does, lets the same full status post
        // its notification.
        PreferenceUtils.putBoolean("turn on notifi battery full", true);
        receiver.onReceive(app, full);
        assertNotNull(shadowOf(notifications()).getNotification(10003));

        // Not again within five minutes.
        notifications().cancelAll();
        // cancelAll clears what is shown but not the receiver's own timing, so a repeat full
        // status straight after still posts nothing.
        receiver.onReceive(app, full);
        assertNull(shadowOf(notifications()).getNotification(10003));
    }
}
