package engine.app.receiver;

import android.content.Context;

import com.google.gson.Gson;

import engine.app.fcm.FCMController;
import engine.app.fcm.NotificationUIResponse;
import engine.app.server.v2.DataHubHandler;
import engine.app.socket.Response;

/**
 * Reply handler for the onboarding-notification request; errors are only printed, with no retry.
 */
public class TopicAlarmReceiver$1 implements Response {
    public final TopicAlarmReceiver receiver;
    public final Context context;

    public TopicAlarmReceiver$1(TopicAlarmReceiver receiver, Context context) {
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
                NotificationUIResponse bean = new Gson().fromJson(str, NotificationUIResponse.class);

                // Only status "0" with non-null data creates an FCMController; other replies are
                // ignored silently.
                if (bean.status.equalsIgnoreCase("0") && (!(bean.data == null))) {
                    new FCMController(context, bean);
                }

            }
        });
    }
}
