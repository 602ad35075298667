/*
 * Cancels notifications from packages on a saved clean list and keeps them as a list of label,
 * icon and notification for the rest of the app. When cleaning is off, it can instead hide
 * notifications that arrive while a chosen app is in the foreground, reposting them with its own
 * layout. On connection the service saves the package manager and the static instance, then an
 * AsyncTask reads the active notifications and filters them on the main thread. Later posts come
 * through onNotificationPosted, one at a time, or as a full reload when the list is empty. A timer
 * started in onCreate writes currentPackage on its own thread, and onNotificationPosted reads it.
 */
package com.zennolin.cleaner.service;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.zennolin.cleaner.CleanMasterApp;
import com.zennolin.cleaner.R;
import com.zennolin.cleaner.listener.ObserverPartener.ObserverUtils;
import com.zennolin.cleaner.listener.ObserverPartener.eventModel.EvbAddListNoti;
import com.zennolin.cleaner.model.NotifiModel;
import com.zennolin.cleaner.utils.PreferenceUtils;
import com.zennolin.cleaner.utils.SystemUtil;
import com.zennolin.cleaner.utils.Toolbox;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NotificationListener extends NotificationListenerService {

    /**
     * Set only in onListenerConnected, so it stays null until the listener first connects.
     */
    public static NotificationListener instance;
    public PackageManager packageManager;
    /**
     * Last package seen moving to the foreground; it stays empty until the first such usage event.
     */
    public String currentPackage = "";
    public ActivityManager activityManager;
    /**
     * Newest first after single updates; cleared in loadCurrentNotifi.onPreExecute and replaced
     * wholesale by batches of several notifications.
     */
    public List<NotifiModel> notifiModels = new ArrayList<>();
    public Timer timer;

    /**
     * Case-insensitive match against the saved clean list; an empty list gives false for every
     * package.
     */
    public boolean isPackageListed(String packageName) {

        List<String> listPackages = PreferenceUtils.getCleanNotificationPackages();

        if (listPackages.isEmpty()) {
            return false;
        } else {
            for (String packageItem : listPackages) {
                if (packageItem.equalsIgnoreCase(packageName)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Load the current [StatusBarNotification]s
     */
    public void loadCurrentNotifications() {
        // Each call runs a new task instance, and its results reach handleNotifications on the
        // main thread.
        NotificationListener.this.new loadCurrentNotifi().execute();
    }

    /**
     * Works only when packageManager is set, which happens in onListenerConnected before the first
     * load.
     */
    public void handleNotifications(List<StatusBarNotification> notifications) {

        int notiCount = notifications.size();
        // An empty batch changes nothing and notifies no observers.
        if (notiCount > 0) {

            List<NotifiModel> notiModelList = new ArrayList<>();

            for (StatusBarNotification noti : notifications) {

                // Cancels before the label lookup, so a notification whose package can't be
                // resolved is still removed but never added to the list.
                cancelNotification(noti.getKey());

                try {
                    String label = packageManager.getApplicationLabel(packageManager.getApplicationInfo(noti.getPackageName(), PackageManager.GET_META_DATA)).toString();
                    Drawable icon = packageManager.getApplicationIcon(packageManager.getApplicationInfo(noti.getPackageName(), PackageManager.GET_META_DATA));
                    NotifiModel notifiModel = new NotifiModel(label, icon, noti);
                    notiModelList.add(notifiModel);

                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }

            //only have add/delete/update of 1 notification
            if (notiModelList.size() == 1) {
                // A batch that ends with one model is merged, not replaced; for example, two
                // notifications where one lookup fails leave one model and take this path.
                NotifiModel notiModel = notiModelList.get(0);
                for (int i = notifiModels.size() - 1; i >= 0; i--) {
                    // Matches on notification id and package, not tag, so an entry from
                    // another app with the same id is kept.
                    if (notifiModels.get(i).notification.getId() == notiModel.notification.getId()
                            && notifiModels.get(i).notification.getPackageName().equals(notiModel.notification.getPackageName())) {
                        notifiModels.remove(i);
                    }
                }
                // Example: list [A(id 5, pkg x), B] and a new id 5 from pkg x removes A, then
                // gives [new, B].
                notifiModels.add(0,notiModel);
            } else {
                notifiModels.clear();
                notifiModels.addAll(notiModelList);
            }

            // The summary uses the first raw notification and the size of the whole stored list.
            if (SystemUtil.isQuietTime()) {
                NotificationUtil.getInstance().showCleanedNotification(notifications.get(0), notifiModels.size());
            }

            // Every non-empty batch notifies the observers with the stored list.
            ObserverUtils.getInstance().notifyObservers(new EvbAddListNoti(notifiModels));
        }
    }

    /**
     * Inner class, so getActiveNotifications and the later cancelNotification calls act on this
     * service.
     */
    public class loadCurrentNotifi extends AsyncTask<Void, Void, StatusBarNotification[]> {

        /**
         * Method wrapping call to [getActiveNotifications] hidden
         * behind a try-catch.
         *
         * @return An array of [StatusBarNotification] or an empty array in case of failure
         */
        public StatusBarNotification[] queryActiveNotifications() {
            try {
                // Any exception yields an empty array, and onPostExecute then does nothing.
                return getActiveNotifications();
            } catch (Exception ignored) {
                return new StatusBarNotification[]{};
            }
        }

        @Override
        protected StatusBarNotification[] doInBackground(Void... voids) {
            return queryActiveNotifications();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // If the query returns nothing or cleaning is off, the list stays empty, so the next
            // posted notification triggers another full load.
            notifiModels.clear();
        }

        @Override
        protected void onPostExecute(StatusBarNotification[] result) {
            super.onPostExecute(result);

            if (result.length != 0) {

                List<StatusBarNotification> validNotifications = new ArrayList<>();

                boolean isTurnOnAddListNoti = PreferenceUtils.isNotificationCleanerOn();

                if (isTurnOnAddListNoti) {

                    for (StatusBarNotification re : result) {
                        String packName = re.getPackageName();
                        boolean isListed = isPackageListed(packName);
                        // The app's own notifications are skipped so they are never cancelled or
                        // listed.
                        if (isListed && (!getPackageName().equalsIgnoreCase(packName))) {
                            validNotifications.add(re);
                        }
                    }

                    // May pass an empty list when nothing matches, which handleNotifications
                    // ignores.
                    handleNotifications(validNotifications);
                }
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

        // Check for the foreground app every two seconds
        timer = new Timer();
        // First run is immediate, then every 2000 ms on the timer's thread.
        timer.schedule(new TimerTask() {
            public void run() {
                long endTime = System.currentTimeMillis();
                // We look at the usage events of the last 10 seconds
                long startTime = endTime - 10000L;

                // Usage events are read only on API 22 and later; on older versions each run
                // returns at once and currentPackage stays empty.
                UsageStatsManager mUsageStatsManager = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1
                        ? (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE) : null;
                if (mUsageStatsManager == null) {
                    return;
                }
                // One Event object is reused and refilled by each getNextEvent call.
                UsageEvents.Event event = new UsageEvents.Event();

                UsageEvents usageEvents = mUsageStatsManager.queryEvents(startTime, endTime);
                if (usageEvents == null) {
                    return;
                }

                String currentPackageName = "";
                // Keeps the last MOVE_TO_FOREGROUND in the 10-second window; with none,
                // currentPackage keeps its earlier value however old.
                while (usageEvents.hasNextEvent()) {
                    usageEvents.getNextEvent(event);
                    if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                        currentPackageName = event.getPackageName();
                    }
                }
                // Turns a null package name from the event into an empty string.
                if (TextUtils.isEmpty(currentPackageName)) {
                    currentPackageName = "";
                }

                // Check if the package name is valid
                if (currentPackageName != null && !currentPackageName.equals("") && !currentPackage.equals(currentPackageName)) {
                    // Written here on the timer thread and read in onNotificationPosted.
                    currentPackage = currentPackageName;
                }
            }
        }, 0, 2000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (timer != null) {
            // Stops the polling thread; the timer is null only if onCreate never ran.
            timer.cancel();
        }
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();

        // Must come before loadCurrentNotifications, whose results need the package manager.
        this.packageManager = getPackageManager();
        NotificationListener.instance = this;
        loadCurrentNotifications();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification notification) {

        // Skips the app's own notifications, including the reposted hidden ones.
        if (!getPackageName().equalsIgnoreCase(notification.getPackageName())) {

            boolean isTurnOnAddListNoti = PreferenceUtils.isNotificationCleanerOn();

            if (isTurnOnAddListNoti) {
                // Empty list? Load all the [StatusBarNotification]s/loadCurrentNotifications
                if (notifiModels.isEmpty()) {
                    // The new notification is not handled on its own here; the reload picks it up
                    // if it is still active.
                    loadCurrentNotifications();
                } else {
                    // We just received a simple notification
                    List<StatusBarNotification> receivedNotifications = new ArrayList<>();
                    receivedNotifications.add(notification);

                    // Notifications from unlisted packages leave the list unchanged.
                    boolean isListed = isPackageListed(notification.getPackageName());
                    if (isListed) {
                        handleNotifications(receivedNotifications);
                    }
                }
            } else {
                // Hiding is reached only when cleaning is off, and it is gated by the "hide
                // notification" preference.
                boolean isTurnOnPopupHideNotification = PreferenceUtils.sharedPreferences.getBoolean("hide notification", false);

                if (isTurnOnPopupHideNotification) {

                    String notificationPackage = notification.getPackageName();
                    List<String> listPackages = PreferenceUtils.getHideNotificationPackages();

                    boolean isFilteredPackage = false;

                    if (!listPackages.isEmpty()) {

                        for (String strPackage : listPackages) {
                            // Example: with currentPackage "a.game" on the hide list, a post from
                            // "b.chat" is hidden, while one from "a.game" itself is left alone.
                            if (strPackage.equals(currentPackage) && !notificationPackage.equals(currentPackage)) {
                                isFilteredPackage = true;
                                break;
                            }
                        }
                    }

                    if (isFilteredPackage) {
                        NotificationUtil.getInstance();
                        Context context = CleanMasterApp.context;
                        // Re-post the notification with the app's own hidden-notification layout
                        try {
                            CharSequence title = notification.getNotification().extras.getCharSequence("android.title");
                            CharSequence text = notification.getNotification().extras.getCharSequence("android.text");
                            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                            NotificationCompat.Builder builder;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                // The channel id is the app name string, and the same id is used
                                // for the builder below.
                                NotificationChannel channel = new NotificationChannel(context.getString(R.string.app_name),
                                        "message", NotificationManager.IMPORTANCE_DEFAULT);
                                channel.enableVibration(true);
                                notificationManager.createNotificationChannel(channel);
                                builder = new NotificationCompat.Builder(context, context.getString(R.string.app_name));
                            } else {
                                // Before API 26 no channel is needed, so the builder gets a null
                                // channel id.
                                builder = new NotificationCompat.Builder(context, (String) null);
                            }
                            RemoteViews views = new RemoteViews(context.getPackageName(),
                                    R.layout.layout_notification_hide_normal);
                            // The repost shows the original app's icon, title and text, and
                            // tapping it fires the original content intent.
                            views.setImageViewBitmap(R.id.icon_iv, Toolbox.getAppIcon(context, notification.getPackageName()));
                            views.setTextViewText(R.id.title_tv, title);
                            views.setTextViewText(R.id.content_tv, text);
                            builder.setContentIntent(notification.getNotification().contentIntent);
                            builder.setContent(views);
                            builder.setSmallIcon(R.drawable.ic_notifi_small_hide);
                            builder.setOngoing(false);
                            builder.setAutoCancel(true);
                            builder.setPriority(NotificationCompat.PRIORITY_MAX);
                            builder.setTicker("");
                            // The id 10001 is fixed, so each hidden notification replaces the
                            // previous one and only the latest is shown.
                            notificationManager.notify(10001, builder.build());
                        } catch (Exception e) {
                            Log.e("exception", "catch>>" + e.getMessage());
                        }
                        // Runs after the try, so the original is cancelled whether or not the
                        // repost succeeded.
                        cancelNotification(notification.getKey());
                    }
                }
            }
        }
    }

    /**
     * Removals are ignored, so entries stay in the list after a notification is dismissed
     * elsewhere.
     */
    @Override
    public void onNotificationRemoved(StatusBarNotification notification) {

    }
}
