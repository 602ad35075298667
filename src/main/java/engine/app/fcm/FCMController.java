/*
 * Branches once, in the constructor: a type "5" push goes to Type5PushListener and nothing is
 * posted. A push with a non-empty image URL waits for LoadImage's callback before posting, and any
 * other push posts at once. Posting creates the channel, builds the tap intent and shows the
 * notification in one static step.
 */
package engine.app.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.pnd.adshandler.R;
import engine.app.fcm.fcmlistener.Type5PushListener;
import engine.app.fcm.imageparser.LoadImage;

/**
 * Acts on a push the engine server sent: type 5 opens the app's router at once; any other type is
 * posted as a notification (with its picture when it names one, once downloaded) whose tap opens
 * the router with the push's click type and value.
 */
public class FCMController {
    public static final String CHANNEL_ID = "engine_push";

    public FCMController(Context context, NotificationUIResponse response) {
        if ("5".equals(response.type)) {
            new Type5PushListener().handleNotification(context, response);
        } else if (response.data.imageUrl != null && !response.data.imageUrl.isEmpty()) {
            String url = response.data.imageUrl;
            // The callback's map holds only URLs that downloaded, so a failed download gives null
            // here and the notification is posted without a picture.
            new LoadImage(context, url, bitmaps -> postNotification(context, response, bitmaps.get(url))).start();
        } else {
            postNotification(context, response, null);
        }
    }

    private static void postNotification(Context context, NotificationUIResponse response, Bitmap picture) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist from Android O on; creating one that already exists leaves it in
            // place, so doing this for each push does no harm.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.engine_push_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent("action_v4supercleaner_mapper").setPackage(context.getPackageName())
                .addCategory(Intent.CATEGORY_DEFAULT)
                .putExtra("click_type", response.clickType)
                .putExtra("click_value", response.clickValue);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every push share one PendingIntent, so its
        // click extras are replaced by the latest push's. FLAG_IMMUTABLE is required from Android
        // 12.
        PendingIntent tap = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_app_logo)
                .setContentTitle(response.data.title)
                .setContentText(response.data.message)
                .setContentIntent(tap)
                .setAutoCancel(true);
        if (picture != null) {
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(picture));
        }
        // The id is fixed, so each new push replaces the one already shown instead of stacking
        // beside it.
        manager.notify(CHANNEL_ID.hashCode(), builder.build());
    }
}
