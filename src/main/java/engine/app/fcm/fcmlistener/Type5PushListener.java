/*
 * Handles this notification type by starting an activity through an implicit intent that carries
 * the notification's click type and value as extras; any exception, such as no activity matching
 * the action, is caught and printed.
 */
package engine.app.fcm.fcmlistener;

import android.content.Context;
import android.content.Intent;

import engine.app.fcm.NotificationUIResponse;
import engine.app.server.v2.DataHubConstant;

public class Type5PushListener implements FCMType {

    @Override
    public void handleNotification(Context context, NotificationUIResponse notificationUIResponse) {
        try {
            int i = DataHubConstant.constantValue;
            Intent intent = new Intent("action_v4supercleaner_mapper");
            intent.setFlags(268435456);
            // startActivity resolves implicit intents only to activities whose intent filters
            // declare the DEFAULT category, so without this line the target would not be found.
            intent.addCategory("android.intent.category.DEFAULT");
            intent.putExtra("click_type", notificationUIResponse.clickType);
            intent.putExtra("click_value", notificationUIResponse.clickValue);
            context.startActivity(intent);
        } catch (Exception e) {
            System.out.println("getNotificationValue.onPostExecute Exception" + e);
        }
    }
}
