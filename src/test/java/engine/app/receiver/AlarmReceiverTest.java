/*
 * Checks what the two alarm receivers do with a queued notification id saved in GCMPreferences:
 * each sends it to the test server's notification endpoint and acts on the reply.
 * FirebaseAlarmReceiver's reply is posted as a notification whose tap goes to the mapper action;
 * TopicAlarmReceiver's reply starts an activity and posts nothing. With no id queued, a request
 * still goes out with an empty id and nothing is posted or started. Waits poll the main looper
 * because the work finishes after onReceive returns.
 */
package engine.app.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import engine.app.fcm.GCMPreferences;
import engine.app.server.v2.DataHubPreference;
import engine.server.EngineStandInServer;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {
    private EngineStandInServer server;
    private Application context;

    @Before
    public void startServer() throws Exception {
        server = new EngineStandInServer(0);
        context = RuntimeEnvironment.getApplication();
        new DataHubPreference(context).editor.putString("_engine_server_url", server.url()).commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private NotificationManager notifications() {
        return context.getSystemService(NotificationManager.class);
    }

    @Test
    public void theQueuedNotificationAlarmFetchesAndPostsIt() throws Exception {
        new GCMPreferences(context).editor.putString("key_fcm_noti_id", "101").commit();
        new FirebaseAlarmReceiver().onReceive(context, new Intent());
        // Waits until at least one notification is posted, up to about five seconds.
        await(() -> !shadowOf(notifications()).getAllNotifications().isEmpty());

        assertEquals("101", server.received("notification").get(0).get("notification_id").getAsString());
        Notification posted = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("Your phone needs a clean", shadowOf(posted).getContentTitle().toString());
        // contentIntent is a PendingIntent; its saved intent shows what a tap would send.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals("action_v4supercleaner_mapper", tap.getAction());
        assertEquals("gcm_applaunch", tap.getStringExtra("click_value"));
    }

    @Test
    public void theOnboardingAlarmOpensWhatATypeFivePushNames() throws Exception {
        new GCMPreferences(context).editor.putString("key_onboard_noti_id", "102").commit();
        new TopicAlarmReceiver().onReceive(context, new Intent());
        // peekNextStartedActivity looks without consuming, so getNextStartedActivity below still
        // returns the same intent.
        await(() -> shadowOf(context).peekNextStartedActivity() != null);

        assertEquals("102", server.received("notification").get(0).get("notification_id").getAsString());
        Intent opened = shadowOf(context).getNextStartedActivity();
        assertEquals("action_v4supercleaner_mapper", opened.getAction());
        assertEquals("gcm_moreapp", opened.getStringExtra("click_value"));
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }

    @Test
    public void noQueuedNotificationPostsNothing() throws Exception {
        new FirebaseAlarmReceiver().onReceive(context, new Intent());
        // The request arriving doesn't mean its reply was handled, so the test sleeps a further
        // 100 ms and idles once more before asserting nothing appeared.
        await(() -> !server.received("notification").isEmpty());
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();

        // With nothing queued the request carries an empty notification_id.
        assertEquals("", server.received("notification").get(0).get("notification_id").getAsString());
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
        assertNull(shadowOf(context).getNextStartedActivity());
    }
}
