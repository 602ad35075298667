package engine.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import engine.app.fcm.GCMPreferences;
import engine.app.rest.request.DataRequest;
import engine.app.socket.EngineApiController;

/**
 * On each alarm, sends the stored onboarding notification id to the server; TopicAlarmReceiver$1
 * handles the reply.
 */
public class TopicAlarmReceiver extends BroadcastReceiver {
    public static final int DEFAULT_CODE = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        System.out.println("response FCM topic TopicAlarmReceiver.onReceive ");
        String contentData = new GCMPreferences(context).preferences.getString("key_onboard_noti_id", "");
        DataRequest request = new DataRequest();
        EngineApiController controller = new EngineApiController(context, new TopicAlarmReceiver$1(this, context), 3);
        // Must be set before executeRequest; with no stored id, an empty string goes out.
        controller.requestParams.notificationId = contentData;
        controller.executeRequest(request);
    }
}
