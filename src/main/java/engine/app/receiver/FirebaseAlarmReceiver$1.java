package engine.app.receiver;

import android.content.Context;

import com.google.gson.Gson;

import engine.app.fcm.FCMController;
import engine.app.fcm.NotificationUIResponse;
import engine.app.server.v2.DataHubHandler;
import engine.app.socket.Response;

/**
 * Handles the reply to the notification-id request; errors are only logged and nothing retries.
 */
public class FirebaseAlarmReceiver$1 implements Response {
    public final FirebaseAlarmReceiver receiver;
    public final Context context;

    public FirebaseAlarmReceiver$1(FirebaseAlarmReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void onErrorObtained(String str, int i) {
        System.out.println("response on notification ERROR " + str);
    }

    @Override
    public void onResponseObtained(Object obj, int i, boolean z) {
        new DataHubHandler().parseNotificationData(obj.toString(), new DataHubHandler.NotificationListener() {
            @Override
            public void onNotificationParsed(String str) {
                Gson gson= new Gson();
                NotificationUIResponse bean= gson.fromJson(str, NotificationUIResponse.class);

                // Only status "0" with non-null data creates an FCMController; any other reply is
                // dropped without a log line.
                if (bean.status.equalsIgnoreCase("0") && (!(bean.data == null))) {
                    new FCMController(context, bean);
                }
            }
        });
    }
}
