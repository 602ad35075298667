/*
 * Maps each id to a title, a text and a target activity, then hands them to post, which builds the
 * channel, the tap PendingIntent and the notification itself. The id does three jobs in post:
 * channel id, PendingIntent request code and notification id. Because of this, posting the same id
 * again replaces the earlier notification and its tap target, and cancelNotification can remove it
 * by that id. createClickPendingIntent stands apart: it yields broadcasts rather than activity
 * launches. The only state is the lazily created shared instance.
 */
package com.zennolin.cleaner.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.zennolin.cleaner.CleanMasterApp;
import com.zennolin.cleaner.R;
import com.zennolin.cleaner.screen.cleanNotification.TelsaRaActivity;
import com.zennolin.cleaner.screen.main.MainActivity;
import com.zennolin.cleaner.utils.Config;
import com.zennolin.cleaner.utils.Toolbox;

/**
 * Posts the app's notifications: the reminders 10004 (RAM), 10005 (temperature), 10006 (battery)
 * and 10007 (junk), which open the dashboard on their function with "alarm open funtion"; the
 * install / removal notices 10008 / 10009; the cleaned-notifications summary 10002; and the click
 * intents of ServiceManager's quick-action buttons. Each id posts on its own channel.
 */
public class NotificationUtil {

    /**
     * Broadcasts built by createClickPendingIntent carry this action, and their receiver has to
     * match it exactly.
     */
    public static final String ACTION_CLICK = "acction click notification";

    private static NotificationUtil instance;

    /**
     * Created on the first call; later calls return the same object, which holds no other state.
     */
    public static NotificationUtil getInstance() {
        if (instance == null) {
            instance = new NotificationUtil();
        }
        return instance;
    }

    /** A broadcast that ServiceManager's click receiver gets with the tapped button's view id. */
    public PendingIntent createClickPendingIntent(Context context, int viewId) {
        // setPackage limits delivery of the broadcast to receivers inside this app.
        Intent intent = new Intent(ACTION_CLICK);
        intent.setPackage(context.getPackageName());
        intent.putExtra("extra click button", viewId);
        // The view id is also the request code. Extras do not make PendingIntents distinct, so if
        // every button used one request code, FLAG_UPDATE_CURRENT would leave all of them sharing
        // the last view id.
        return PendingIntent.getBroadcast(context, viewId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public void showNotification(Context context, int id) {
        Config.FUNCTION function;
        int title;
        int text;
        // For example, id 10005 selects CPU_COOLER and the temperature strings, and the dashboard
        // gets CPU_COOLER's id. Any id not listed here, such as 10002 or 10008, returns without
        // posting anything.
        switch (id) {
            case 10004:
                function = Config.FUNCTION.PHONE_BOOST;
                title = R.string.noti_ram_title;
                text = R.string.noti_ram_text;
                break;
            case 10005:
                function = Config.FUNCTION.CPU_COOLER;
                title = R.string.noti_temperature_title;
                text = R.string.noti_temperature_text;
                break;
            case 10006:
                function = Config.FUNCTION.POWER_SAVING;
                title = R.string.noti_battery_title;
                text = R.string.noti_battery_text;
                break;
            case 10007:
                function = Config.FUNCTION.JUNK_FILES;
                title = R.string.noti_junk_title;
                text = R.string.noti_junk_text;
                break;
            default:
                return;
        }
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("alarm open funtion", function.id);
        post(context, id, context.getString(title), context.getString(text), intent, null);
    }

    public void cancelNotification(int id) {
        // Goes through the application context, so any caller can cancel, including one that has
        // no Context of its own.
        NotificationManagerCompat.from(CleanMasterApp.context).cancel(id);
    }

    /** 10008 after an install, 10009 after a removal; tapping opens the antivirus. */
    public void showAppNotification(Service service, String packageName, int id) {
        // Starts as the package name so there is still a label when the lookup below fails.
        String label = packageName;
        try {
            PackageManager pm = service.getPackageManager();
            label = pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException ignored) {
            // A removed package has no label any more; its name is shown.
        }
        // Any id other than 10008 gets the removal strings, yet it is still posted under its own
        // id.
        boolean installed = id == 10008;
        Intent intent = new Intent(service, MainActivity.class);
        // This uses the key "data open function", not the reminder key used in showNotification.
        intent.putExtra("data open function", Config.FUNCTION.ANTIVIRUS.id);
        post(service, id, service.getString(installed ? R.string.noti_app_installed : R.string.noti_app_removed, label),
                service.getString(installed ? R.string.noti_app_installed_text : R.string.noti_app_removed_text),
                intent, null);
    }

    /**
     * Tells the user how many notifications the cleaner holds, with the icon of the latest one's
     * app; a tap opens the cleaned-notification list.
     */
    public void showCleanedNotification(StatusBarNotification latest, int count) {
        Context context = CleanMasterApp.context;
        // count is passed twice: once to choose the plural form and once as the format argument.
        // The latest notification's package name is both the text and the source of the large
        // icon. The id is always 10002, so each call replaces the previous summary.
        post(context, 10002, context.getResources().getQuantityString(R.plurals.notifications_cleaned, count, count),
                latest.getPackageName(), new Intent(context, TelsaRaActivity.class), latest.getPackageName());
    }

    private void post(Context context, int id, String title, String text, Intent intent, String iconPackage) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channel = String.valueOf(id);
        // On Android O and later, creating a channel that already exists does not change its
        // importance, so repeat calls are harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(channel,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
        }
        // NEW_TASK is needed because callers pass a Service or the application context, not an
        // activity. CLEAR_TOP brings an existing MainActivity forward and clears the activities
        // above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The id as request code keeps each notification's tap intent separate.
        // FLAG_UPDATE_CURRENT swaps in the new extras when the same id is posted again.
        PendingIntent contentIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel)
                .setSmallIcon(R.drawable.status_app_icon)
                .setContentTitle(title)
                .setContentText(text)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        // Only the cleaned-notification summary passes a package; the other notifications show
        // just the small icon.
        if (iconPackage != null) {
            builder.setLargeIcon(Toolbox.getAppIcon(context, iconPackage));
        }
        notificationManager.notify(id, builder.build());
    }
}
