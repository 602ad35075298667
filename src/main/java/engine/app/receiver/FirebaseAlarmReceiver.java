/*
 * Handles a scheduled broadcast by reading the saved FCM notification id from GCMPreferences,
 * sending it through an EngineApiController request and passing the server reply to
 * NotificationReplyHandler. The handler runs the reply through DataHubHandler, maps the parsed
 * JSON to NotificationUIResponse with Gson, and builds an FCMController only for a successful
 * status with data.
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
 * On each alarm, sends the stored FCM notification id to the server and hands the reply to
 * NotificationReplyHandler.
 */
public class FirebaseAlarmReceiver extends BroadcastReceiver {
    public static final int DEFAULT_CODE = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        System.out.println("152 get FirebaseAlarmReceiver.onReceive ");
        // The id must be saved under key_fcm_noti_id before the alarm fires; this receiver only
        // reads it.
        String idQueueFirebase = new GCMPreferences(context).preferences.getString("key_fcm_noti_id", "");
        DataRequest request = new DataRequest();
        EngineApiController controller = new EngineApiController(context, new NotificationReplyHandler(this, context), 3);
        // Set on the controller's params before executeRequest so that the call carries it.
        controller.requestParams.notificationId = idQueueFirebase;
        controller.executeRequest(request);
    }

    public static class NotificationReplyHandler implements Response {
        public final FirebaseAlarmReceiver receiver;
        public final Context context;

        public NotificationReplyHandler(FirebaseAlarmReceiver receiver, Context context) {
            this.receiver = receiver;
            this.context = context;
        }

        @Override
        public void onErrorObtained(String str, int i) {
            // Errors are only logged; nothing here retries or reschedules.
            System.out.println("response on notification ERROR " + str);
        }

        @Override
        public void onResponseObtained(Object obj, int i, boolean z) {
            // The reply is turned into text with toString, and DataHubHandler returns the
            // notification JSON through onNotificationParsed.
            new DataHubHandler().parseNotificationData(obj.toString(), new DataHubHandler.NotificationListener() {
                @Override
                public void onNotificationParsed(String str) {
                    Gson gson= new Gson();
                    NotificationUIResponse bean= gson.fromJson(str, NotificationUIResponse.class);

                    // Status is compared with "0" ignoring case. For example, status "0" with data
                    // builds an FCMController, while status "1", or "0" with null data, shows
                    // nothing.
                    if (bean.status.equalsIgnoreCase("0") && (!(bean.data == null))) {
                        // The constructor does the work; the instance is not kept.
                        new FCMController(context, bean);
                    }
                }
            });
        }
    }
}
