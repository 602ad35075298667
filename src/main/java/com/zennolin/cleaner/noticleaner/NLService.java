/*
 * Listens for notifications posted on the device, cancels the clearable ones from packages not in
 * the stored blocked-apps list, and records their content as junk entries. onNotificationPosted
 * hands each qualifying notification to a BgTask. The task's background step runs addNotification,
 * which cancels the notification, copies its extras into a JunkNotification and saves non-empty
 * ones through NotificationDB. Its main-thread step broadcasts the entry and calls
 * showNotification, which rebuilds an ongoing summary showing up to four app icons and the stored
 * count. NotificationDB and NotificationPreference are created in onCreate and must exist before
 * any callback uses them, and an unexported receiver lets the app request a re-scan of active
 * notifications or a summary refresh.
 */
package com.zennolin.cleaner.noticleaner;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.zennolin.cleaner.R;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class NLService extends NotificationListenerService {

    public static final String EVENT_ADD_NOTIFICATION = "add_notification";

    /**
     * Extra key read by NLServiceReceiver; its value is matched against COMMAND_ADD_EXISTING and
     * COMMAND_UPDATE_NOTIFICATION, and any other value is ignored.
     */
    public static final String KEY_COMMAND = "command";

    // Keys of a messaging-style message bundle
    static final String KEY_TEXT = "text";
    static final String KEY_SENDER = "sender";
    static final String KEY_TIMESTAMP = "time";
    static final String KEY_DATA_MIME_TYPE = "type";
    static final String KEY_DATA_URI = "uri";
    /**
     * Created in onCreate, then used from AsyncTask worker threads in addNotification and from the
     * main thread in showNotification.
     */
    private NotificationDB notificationDB;

    private NotificationPreference notificationPreference;

    /**
     * Channel id passed both to the NotificationChannel created on API 26+ and to the
     * NotificationCompat.Builder, so the summary is posted on that channel.
     */
    private String ID = "910";

    private String CHANNEL_NAME = "Space Master 2020";
    private String NOTIFICATION_CHANNEL_DISCRIPTION = "Space Master 2020 Notification";

    private String TAG = getClass().getSimpleName();


    public static final String COMMAND_ADD_EXISTING = "add_existing";

    public static final String COMMAND_UPDATE_NOTIFICATION = "update_notification";

    private NLServiceReceiver nlservicereciver;
    /**
     * Only action the internal receiver is registered for; a broadcast with it still does nothing
     * unless it carries a known KEY_COMMAND extra.
     */
    public static final String SERVICE_ACTION = "com.zennolin.android.NOTIFICATION_ACTION";

    public static final String KEY_NOTIFICATION_EVENT = "notification_event";
    public static final String KEY_NOTIFICATION = "notification";

    /**
     * Serves as the id passed to notify and as the request code of the summary's PendingIntent;
     * reusing one id makes each showNotification call replace the previous summary instead of
     * adding another.
     */
    public static final int NOTIFICATION_JUNK = 9090;

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        System.out.println("NLService.onListenerConnected");


    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Registered here and unregistered in onDestroy; RECEIVER_NOT_EXPORTED keeps broadcasts
        // from other apps from reaching it.
        nlservicereciver = new NLServiceReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(SERVICE_ACTION);
        ContextCompat.registerReceiver(this, nlservicereciver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        notificationDB = new NotificationDB(getApplicationContext());
        notificationPreference = new NotificationPreference(getApplicationContext());

        // First-time setup runs only while isOnceEnabled() reports false: seed the list, enable
        // the service flag, import notifications already showing, then announce it with a
        // broadcast.
        if (!notificationPreference.isOnceEnabled()) {
            notificationDB.addPredefinedBlockedList();
            notificationPreference.enableService(true);
            // The empty catch lets the broadcast below go out even if importing the existing
            // notifications fails.
            try {
                addExistingNotifications();
            } catch (Exception e) {

            }

            sendBroadcast(new Intent("com.zennolin.settings.notification.action"));

        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; dropping it would leak the receiver when the
        // service is destroyed.
        unregisterReceiver(nlservicereciver);
    }


    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {

        // isClearable is false for ongoing or no-clear notifications, which also keeps this app's
        // own summary (ongoing, FLAG_NO_CLEAR) from being captured and cancelled.
        if (Build.VERSION.SDK_INT >= 18 && sbn.isClearable() && notificationPreference.isServiceEnabled()) {

            // execute uses AsyncTask's serial executor, so posted notifications are processed one
            // at a time in arrival order. doInBackground runs off the main thread, and
            // onPostExecute runs back on it.
            new BgTask() {
                @Override
                protected void onPostExecute(JunkNotification junkNotification) {
                    try {
                        // A null result means the package was in the list or an exception
                        // occurred. isNotEmpty false means nothing was stored; in both cases no
                        // broadcast or summary refresh happens.
                        if (junkNotification != null && junkNotification.isNotEmpty) {
                            Intent i = new Intent("com.zennolin.android.NOTIFICATION_ACTION_ACTIVITY");
                            i.putExtra(KEY_NOTIFICATION_EVENT, EVENT_ADD_NOTIFICATION);
                            // Drops the big-icon bytes from the object before it is parcelled into
                            // the intent extras, keeping the broadcast payload small; the database
                            // write in addNotification already happened before this point.
                            junkNotification.large_icon_big = null;
                            i.putExtra(KEY_NOTIFICATION, junkNotification);
                            sendBroadcast(i);
                            System.out.println("NLService.onNotificationPosted " + junkNotification.toString());

                            // Runs after the background save finished, so the count read by
                            // showNotification includes this entry.
                            showNotification(NLService.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.execute(sbn);
        }
    }

    /**
     * Any reflection failure yields null, and addNotification treats null as "no intent to store".
     */
    public Intent getIntent(PendingIntent pendingIntent) {
        Intent intent = null;

        // PendingIntent.getIntent() is hidden, so it is reached by reflection
        try {
            Method getIntent = PendingIntent.class.getDeclaredMethod("getIntent");
            intent = (Intent) getIntent.invoke(pendingIntent);
        } catch (Exception e) {
        }
        return intent;
    }

    /**
     * Unlike onNotificationPosted, these tasks run only the background step, so no broadcast and
     * no summary refresh follow each entry. THREAD_POOL_EXECUTOR runs them concurrently rather
     * than one after another.
     */
    private void addExistingNotifications() {
        if (Build.VERSION.SDK_INT >= 18 && getActiveNotifications() != null) {
            StatusBarNotification[] activeNotifications = getActiveNotifications();
            for (StatusBarNotification stat : activeNotifications) {
                try {
                    new BgTask().executeOnExecutor(BgTask.THREAD_POOL_EXECUTOR, stat);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Reads the secure setting that lists enabled notification listeners and returns true when its
     * text contains this package name anywhere; a null or empty setting gives false.
     */
    public static boolean isEnabled(Context context) {
        String pkgName = context.getPackageName();
        final String flat = Settings.Secure.getString(context.getContentResolver(),
                "enabled_notification_listeners");
        if (!TextUtils.isEmpty(flat)) {

            return flat.contains(pkgName);

        }
        return false;
    }


    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {


    }

    /**
     * Returns null when the package is in the blocked-apps list or an uncaught exception occurs.
     * Otherwise it returns the filled JunkNotification, empty or not; only entries with isNotEmpty
     * set are written to NotificationDB.
     */
    private JunkNotification addNotification(StatusBarNotification sbn) {
        try {
            List<String> blockedapps = notificationDB.getBlockedAppsList();
            // Packages found in the list are left untouched. Every other notification is cancelled
            // first, before its content is read and whether or not any content turns out to be
            // present.
            if (Build.VERSION.SDK_INT >= 18 && !blockedapps.contains(sbn.getPackageName())) {
                // Before API 21 there is no notification key, so cancellation uses the package,
                // tag and id triple.
                if (Build.VERSION.SDK_INT < 21) {
                    if (Build.VERSION.SDK_INT >= 18) {
                        cancelNotification(sbn.getPackageName(), sbn.getTag(), sbn.getId());
                    }
                } else {
                    cancelNotification(sbn.getKey());
                }
                JunkNotification notification = new JunkNotification();
                notification.package_name = sbn.getPackageName();
                notification.time = String.valueOf(sbn.getPostTime());

                if (sbn.getNotification().tickerText != null) {
                    notification.ticker = sbn.getNotification().tickerText.toString();
                }

                // A ticker counts as content only when non-blank. For example, a ticker of "  " is
                // still stored in ticker, but isNotEmpty stays false.
                if (sbn.getNotification().tickerText != null && !sbn.getNotification().tickerText.toString().trim().equals("")) {
                    notification.isNotEmpty = true;
                }

                System.out.println("NLService.addNotification0 " + notification.isNotEmpty);

                // Stores the marshalled bytes of the Intent inside the content PendingIntent;
                // intent stays unset when there is no content intent, reflection fails or
                // marshalling throws.
                if (sbn.getNotification().contentIntent != null) {
                    if (getIntent(sbn.getNotification().contentIntent) != null) {
                        try {
                            notification.intent = ParcelableUtil.marshall(getIntent(sbn.getNotification().contentIntent));
                        } catch (Exception e) {

                        }

                    }
                }


                System.out.println("NLService.addNotification1 " + notification.isNotEmpty);

                String title = null;
                String title_big = null;
                String text = null;
                String summary_text = null;
                String subtext = null;
                String infotext = null;

                // Extras are read only from API 19 on. On API 18 an entry can hold only package,
                // time, ticker and intent.
                if (Build.VERSION.SDK_INT >= 19) {
                    Bundle extras = sbn.getNotification().extras;


                    // Any non-null value, even an empty string, sets isNotEmpty. A notification
                    // whose only extra is a title "" is therefore stored, and the same rule holds
                    // for each text field below.
                    CharSequence notificationTitle = extras.getCharSequence(Notification.EXTRA_TITLE);
                    if (notificationTitle != null) {
                        title = notificationTitle.toString();
                        notification.title = title;
                        notification.isNotEmpty = true;


                    }

                    System.out.println("NLService.addNotification2 " + notification.isNotEmpty);
                    CharSequence tTitle = extras.getCharSequence(Notification.EXTRA_TITLE_BIG);
                    if (tTitle != null) {
                        title_big = tTitle.toString();
                        notification.title_big = title_big;
                        notification.isNotEmpty = true;

                    }

                    System.out.println("NLService.addNotification3 " + notification.isNotEmpty);

                    CharSequence t = extras.getCharSequence(Notification.EXTRA_TEXT);
                    if (t != null) {
                        text = t.toString();
                        notification.text = text;
                        notification.isNotEmpty = true;

                    }

                    System.out.println("NLService.addNotification4 " + notification.isNotEmpty);


                    CharSequence t2 = extras.getCharSequence(Notification.EXTRA_SUB_TEXT);
                    if (t2 != null) {
                        subtext = t2.toString();
                        notification.subtext = subtext;
                        notification.isNotEmpty = true;

                    }

                    System.out.println("NLService.addNotification5 " + notification.isNotEmpty);


                    CharSequence t3 = extras.getCharSequence(Notification.EXTRA_INFO_TEXT);
                    if (t3 != null) {
                        infotext = t3.toString();
                        notification.infotext = infotext;
                        notification.isNotEmpty = true;
                    }

                    System.out.println("NLService.addNotification6 " + notification.isNotEmpty);


                    CharSequence t4 = extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT);
                    if (t4 != null) {
                        summary_text = t4.toString();
                        notification.summarytext = summary_text;
                        notification.isNotEmpty = true;

                    }

                    System.out.println("NLService.addNotification7 " + notification.isNotEmpty);
                    if (Build.VERSION.SDK_INT >= 21) {
                        String bigtext = null;
                        CharSequence t5 = extras.getCharSequence(Notification.EXTRA_BIG_TEXT);
                        if (t5 != null) {
                            bigtext = t5.toString();
                            notification.bigtext = bigtext;
                            notification.isNotEmpty = true;

                        }
                        System.out.println("NLService.addNotification8 " + notification.isNotEmpty);
                    }


                    try {
                        // PNG is lossless, so the quality 100 has no effect. If the extra holds a
                        // non-Bitmap value, the cast throws and is caught, leaving picture unset.
                        Bitmap picture = (Bitmap) extras.get(Notification.EXTRA_PICTURE);
                        if (picture != null) {
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            notification.picture = stream.toByteArray();
                            if (notification.picture != null) {
                                notification.isNotEmpty = true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    System.out.println("NLService.addNotification9 " + notification.isNotEmpty);


                    // Only the first line is kept in textlines; the others are only logged.
                    CharSequence[] t6 = extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);

                    if (t6 != null) {
                        System.out.println("NLService.addNotification text lines1 " + t6.length);
                        for (CharSequence tt : t6) {

                            System.out.println("NLService.addNotification text lines2 " + tt);
                        }

                        if (t6.length > 0) {
                            if (t6[0] != null) {
                                notification.textlines = t6[0].toString();
                                notification.isNotEmpty = true;
                            }
                        }
                    }


                    System.out.println("NLService.addNotification10 " + notification.isNotEmpty);

                    if (Build.VERSION.SDK_INT >= 21) {
                        String template = null;
                        template = extras.getString(Notification.EXTRA_TEMPLATE);
                        if (template != null) {
                            notification.template = template;
                            notification.isNotEmpty = true;
                        }

                        System.out.println("NLService.addNotification11 " + notification.isNotEmpty);
                    }

                    if (Build.VERSION.SDK_INT >= 24) {
                        CharSequence selfDisplayName = extras.getCharSequence(Notification.EXTRA_SELF_DISPLAY_NAME);
                        if (selfDisplayName != null) {
                            notification.displayname = selfDisplayName.toString();
                            notification.isNotEmpty = true;
                        }

                        System.out.println("NLService.addNotification12 " + notification.isNotEmpty);
                        CharSequence conversationTitle = extras.getCharSequence(Notification.EXTRA_CONVERSATION_TITLE);
                        if (conversationTitle != null) {
                            notification.conversationtitle = conversationTitle.toString();
                            notification.isNotEmpty = true;
                        }

                        System.out.println("NLService.addNotification13 " + notification.isNotEmpty);

                        // Messages are parsed only for logging. Since getMessagesFromBundleArray
                        // always returns a list, the mere presence of the array, even an empty
                        // one, sets isNotEmpty.
                        Parcelable[] messages = extras.getParcelableArray(Notification.EXTRA_MESSAGES);
                        if (messages != null) {
                            List<NotificationCompat.MessagingStyle.Message> message = getMessagesFromBundleArray(messages);
                            if (message != null) {
                                for (NotificationCompat.MessagingStyle.Message m : message) {
                                    System.out.println("NLService.addNotification " + m);
                                }
                                notification.isNotEmpty = true;

                            }
                        }

                        System.out.println("NLService.addNotification14 " + notification.isNotEmpty);
                    }

                    try {
                        // The small-icon resource id belongs to the posting app, so it is resolved
                        // through that app's package context. A missing extra reads as 0, the
                        // lookup throws, the exception is caught and small_icon stays unset. None
                        // of the icon fields affect isNotEmpty.
                        Context c = getApplicationContext().createPackageContext(notification.package_name, 0);
                        final Drawable drawable = ContextCompat.getDrawable(c, extras.getInt(Notification.EXTRA_SMALL_ICON));


                        if (drawable != null) {
                            Bitmap bitmap = getBitmapFromDrawable(drawable);
                            if (bitmap != null) {
                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                                notification.small_icon = stream.toByteArray();
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // A value that is not a Bitmap makes the cast throw, so large_icon stays
                        // unset. The getLargeIcon result on API 23+ is only logged.
                        Bitmap largeIcon = (Bitmap) extras.get(Notification.EXTRA_LARGE_ICON);
                        System.out.println("NLService.addNotification1 " + largeIcon);
                        if (Build.VERSION.SDK_INT >= 23) {
                            Icon largeIcon1 = sbn.getNotification().getLargeIcon();
                            System.out.println("NLService.addNotification2 " + largeIcon1);
                        }

                        if (largeIcon != null) {
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            largeIcon.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            notification.large_icon = stream.toByteArray();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (extras.containsKey(Notification.EXTRA_LARGE_ICON_BIG)) {
                            Bitmap largeIcon = (Bitmap) extras.getParcelable(Notification.EXTRA_LARGE_ICON_BIG);
                            if (largeIcon != null) {
                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                largeIcon.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                                notification.large_icon_big = stream.toByteArray();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                // Empty entries are still returned so onPostExecute can read isNotEmpty and skip
                // the broadcast.
                if (notification.isNotEmpty) {
                    notificationDB.addNotification(notification);
                }
                return notification;

            }
        }catch (Exception e){

        }
        return null;

    }

    /**
     * Rebuilds the summary from the database on each call and posts it under NOTIFICATION_JUNK,
     * replacing the previous one; any exception aborts the update with nothing posted.
     */
    public void showNotification(Context context) {

        try {
            NotificationManager notificationManager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);

            List<JunkNotification> junkNotifications = notificationDB.getAllJunkNotifications();

            List<Drawable> drawables = new ArrayList<>();

            if (junkNotifications != null && junkNotifications.size() > 0) {
                // The loop breaks after index 3, so at most the first four stored entries are
                // looked at. Packages that fail lookup are skipped, so drawables can be shorter
                // than that and need not line up with entries. Example: six entries with the
                // second uninstalled give icons from entries 0, 2 and 3; image4 is hidden, and tv
                // is shown because 6 > 4.
                for (int i = 0; i < junkNotifications.size(); i++) {
                    JunkNotification junkNotification = junkNotifications.get(i);
                    try {
                        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(junkNotification.package_name, PackageManager.GET_PERMISSIONS);
                        drawables.add(context.getPackageManager().getApplicationIcon(packageInfo.applicationInfo));

                    } catch (Exception e) {

                    }

                    if (i == 3) {
                        break;
                    }
                }
            }


            System.out.println("here is the size " + drawables.size());


            RemoteViews mContentView = new RemoteViews(context.getPackageName(), R.layout.block_notification_view);

            // With no icons loaded, none of the image views is changed, so they keep the layout's
            // own state.
            if (drawables.size() > 0) {


                if (drawables.get(0) != null) {
                    mContentView.setImageViewBitmap(R.id.image1, getBitmapFromDrawable(drawables.get(0)));
                } else {
                    mContentView.setImageViewBitmap(R.id.image1, null);
                }


                if (drawables.size() > 1) {
                    if (drawables.get(1) != null) {
                        mContentView.setImageViewBitmap(R.id.image2, getBitmapFromDrawable(drawables.get(1)));
                    } else {
                        mContentView.setImageViewBitmap(R.id.image2, null);
                    }
                } else {
                    mContentView.setViewVisibility(R.id.image2, View.GONE);
                }


                if (drawables.size() > 2) {
                    if (drawables.get(2) != null) {
                        mContentView.setImageViewBitmap(R.id.image3, getBitmapFromDrawable(drawables.get(2)));
                    } else {
                        mContentView.setImageViewBitmap(R.id.image3, null);
                    }
                } else {
                    mContentView.setViewVisibility(R.id.image3, View.GONE);
                }


                if (drawables.size() > 3) {
                    if (drawables.get(3) != null) {
                        mContentView.setImageViewBitmap(R.id.image4, getBitmapFromDrawable(drawables.get(3)));
                    } else {
                        mContentView.setImageViewBitmap(R.id.image4, null);
                    }
                } else {
                    mContentView.setViewVisibility(R.id.image4, View.GONE);
                }


                // The extra-entries view depends on the stored count, not on how many icons
                // loaded.
                if (junkNotifications.size() > 4) {
                    mContentView.setViewVisibility(R.id.tv, View.VISIBLE);
                }

            }

            // A null list from the database throws here, and the outer catch then skips posting.
            mContentView.setTextViewText(R.id.contentTitle, "Junk Notifications: " + String.valueOf(junkNotifications.size()));

            Intent intent = new Intent(context, JunkNotificationsActivity.class);
            PendingIntent pIntent;

            pIntent = PendingIntent.getActivity(context, NOTIFICATION_JUNK, intent, PendingIntent.FLAG_UPDATE_CURRENT);


            // Re-creating an existing channel id only updates its name and description, so
            // repeating this on every refresh does not reset the user's settings for it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setDescription(NOTIFICATION_CHANNEL_DISCRIPTION);
                notificationManager.createNotificationChannel(notificationChannel);
            }

            // setOnlyAlertOnce means later updates under the same id do not sound or vibrate again
            // while the summary remains shown.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, ID)
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .setCustomContentView(mContentView)
                    .setOnlyAlertOnce(true);

            mBuilder.setContentIntent(pIntent);

            if (Build.VERSION.SDK_INT >= 21) {
                mBuilder.setSmallIcon(R.drawable.noti_app_icon);
            } else {
                mBuilder.setSmallIcon(R.drawable.ic_launcher);
            }

            Notification mnotification = mBuilder.build();
            // FLAG_NO_CLEAR, added after build, keeps the summary from being removed by a
            // clear-all, and the sound and vibrate defaults apply to its first alert.
            mnotification.contentIntent = pIntent;
            mnotification.flags |= Notification.FLAG_NO_CLEAR;
            mnotification.defaults |= Notification.DEFAULT_SOUND;
            mnotification.defaults |= Notification.DEFAULT_VIBRATE;

            notificationManager.notify(NOTIFICATION_JUNK, mnotification);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Inner class, so its commands act directly on this service's database and methods; it runs on
     * the main thread, and only the per-notification parsing is moved to background tasks.
     */
    class NLServiceReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println("NLServiceReceiver.onReceive " + intent);
            if (intent != null) {
                String command = intent.getStringExtra(KEY_COMMAND);
                if (command != null) {
                    switch (command) {
                        case COMMAND_ADD_EXISTING:
                            addExistingNotifications();
                            break;
                        case COMMAND_UPDATE_NOTIFICATION:
                            showNotification(NLService.this);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Skips entries that are not Bundles or that getMessageFromBundle rejects, so the result may
     * be shorter than the input or empty, but never null.
     */
    List<NotificationCompat.MessagingStyle.Message> getMessagesFromBundleArray(Parcelable[] bundles) {
        List<NotificationCompat.MessagingStyle.Message> messages = new ArrayList<NotificationCompat.MessagingStyle.Message>(bundles.length);
        for (int i = 0; i < bundles.length; i++) {
            if (bundles[i] instanceof Bundle) {
                NotificationCompat.MessagingStyle.Message message = getMessageFromBundle((Bundle) bundles[i]);
                if (null != message) {
                    messages.add(message);
                }
            }
        }
        return messages;
    }

    /**
     * Requires both text and time keys; the sender may be absent and then reads as null. Data is
     * attached only when both the MIME type and the URI keys are present, and a value of the wrong
     * type gives null through the ClassCastException catch.
     */
    NotificationCompat.MessagingStyle.Message getMessageFromBundle(Bundle bundle) {
        try {
            if (bundle.containsKey(KEY_TEXT) && bundle.containsKey(KEY_TIMESTAMP)) {
                NotificationCompat.MessagingStyle.Message message = new NotificationCompat.MessagingStyle.Message(
                        bundle.getCharSequence(KEY_TEXT),
                        bundle.getLong(KEY_TIMESTAMP),
                        bundle.getCharSequence(KEY_SENDER));

                if (bundle.containsKey(KEY_DATA_MIME_TYPE) &&
                        bundle.containsKey(KEY_DATA_URI)) {
                    message.setData(bundle.getString(KEY_DATA_MIME_TYPE),
                            (Uri) bundle.getParcelable(KEY_DATA_URI));
                }
                return message;
            }
        } catch (ClassCastException ignored) {
        }
        return null;

    }

    /**
     * Draws the drawable at its intrinsic size into an ARGB_8888 bitmap. A drawable without a
     * positive intrinsic width and height makes createBitmap throw, which the callers' catch
     * blocks absorb.
     */
    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        Bitmap bmp = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bmp;
    }

    /**
     * Wraps addNotification so the cancel, extraction and database write run on an AsyncTask
     * worker; only the first argument is processed.
     */
    private class BgTask extends AsyncTask<StatusBarNotification, Void, JunkNotification> {
        @Override
        protected JunkNotification doInBackground(StatusBarNotification... params) {
            return addNotification(params[0]);
        }
    }

}
