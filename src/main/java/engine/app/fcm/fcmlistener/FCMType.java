package engine.app.fcm.fcmlistener;

import android.content.Context;

import engine.app.fcm.NotificationUIResponse;

/** What one type of push does when it arrives. */
public interface FCMType {
    void handleNotification(Context context, NotificationUIResponse notificationUIResponse);
}
