/*
 * Handles a scheduled broadcast by sending the saved onboarding notification id through an
 * EngineApiController request, with OnboardingNotificationReplyHandler receiving the reply. The
 * handler parses the reply through DataHubHandler, maps it to NotificationUIResponse with Gson and
 * creates an FCMController only when the status is "0" and data is present. It follows the same
 * path as FirebaseAlarmReceiver but reads a different preference key.
 */
package engine.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

import engine.app.fcm.FCMController;
import engine.app.fcm.GCMPreferences;
import engine.app.fcm.NotificationUIResponse;
import engine.app.rest.request.DataRequest;
import engine.app.server.v2.DataHubHandler;
import engine.app.socket.EngineApiController;
import engine.app.socket.Response;

/**
 * On each alarm, sends the stored onboarding notification id to the server;
 * OnboardingNotificationReplyHandler handles the reply.
 */
public class TopicAlarmReceiver extends BroadcastReceiver {
    public static final int DEFAULT_CODE = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        System.out.println("response FCM topic TopicAlarmReceiver.onReceive ");
        // The id must already be saved under key_onboard_noti_id; this receiver never writes it.
        String contentData = new GCMPreferences(context).preferences.getString("key_onboard_noti_id", "");
        DataRequest request = new DataRequest();
        EngineApiController controller = new EngineApiController(context, new OnboardingNotificationReplyHandler(this, context), 3);
        // Assigned before executeRequest so that the outgoing call includes it.
        controller.requestParams.notificationId = contentData;
        controller.executeRequest(request);
    }

    public static class OnboardingNotificationReplyHandler implements Response {
        public final TopicAlarmReceiver receiver;
        public final Context context;

        public OnboardingNotificationReplyHandler(TopicAlarmReceiver receiver, Context context) {
            this.receiver = receiver;
            this.context = context;
        }

        @Override
        public void onErrorObtained(String str, int i) {
            // Failures are only logged; nothing is retried.
            System.out.println("response on notification ERROR " + str);
        }

        @Override
        public void onResponseObtained(Object obj, int i, boolean z) {
            // The raw reply is passed as text, and the parsed notification JSON comes back through
            // onNotificationParsed.
            new DataHubHandler().parseNotificationData(obj.toString(), new DataHubHandler.NotificationListener() {
                @Override
                public void onNotificationParsed(String str) {
                    NotificationUIResponse bean = new Gson().fromJson(str, NotificationUIResponse.class);

                    // Both checks must hold. For example, status "0" or "0" in any letter case
                    // with non-null data builds an FCMController, while any other status or null
                    // data does nothing.
                    if (bean.status.equalsIgnoreCase("0") && (!(bean.data == null))) {
                        // Constructed for its side effects only; the reference is dropped.
                        new FCMController(context, bean);
                    }

                }
            });
        }
    }
}
