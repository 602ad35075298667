package engine.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import engine.app.fcm.GCMPreferences;
import engine.app.rest.request.DataRequest;
import engine.app.socket.EngineApiController;

/**
 * On each alarm, sends the stored FCM notification id to the server and hands the reply to
 * FirebaseAlarmReceiver$1.
 */
public class FirebaseAlarmReceiver extends BroadcastReceiver {
    public static final int DEFAULT_CODE = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        System.out.println("152 get FirebaseAlarmReceiver.onReceive ");
        String idQueueFirebase = new GCMPreferences(context).preferences.getString("key_fcm_noti_id", "");
        DataRequest request = new DataRequest();
        EngineApiController controller = new EngineApiController(context, new FirebaseAlarmReceiver$1(this, context), 3);
        // Must be set before executeRequest; when no id was ever stored, an empty string is sent.
        controller.requestParams.notificationId = idQueueFirebase;
        controller.executeRequest(request);
    }
}
