/*
 * Builds and posts the app's status-bar notifications. Most public methods inflate a custom
 * RemoteViews layout, fill its text views, and attach a PendingIntent that opens an activity. The
 * feature alerts all route taps to MapperActivity with a "value_key" extra naming the feature,
 * create the shared high-importance channel on API 26+, and then post under a fixed notify ID. The
 * static channel fields are the only shared state. Because notify IDs act as slots, a later post
 * with an ID already in use replaces the notification shown there. Two helpers turn a Drawable or
 * a URL into a Bitmap for use in the layouts.
 */
package com.zennolin.cleaner.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.activity.AntiVirusScanActivity;
import com.zennolin.cleaner.activity.BatteryActivity;
import com.zennolin.cleaner.activity.MainActivity;
import com.zennolin.cleaner.activity.SettingActivity;
import com.zennolin.cleaner.screen.phoneboost.PhoneBoostActivity;
import com.zennolin.cleaner.mapper.MapperActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Has no instance state, so one instance can be shared, or a new one created for each call, with
 * the same result.
 */
public class NotificationView {
    /**
     * Read by every channel-aware method, both when creating the channel and when naming it in the
     * builder; changing ID at runtime sends later posts to a different channel.
     */
    public static String CHANNEL_NAME = "Space Master 2020";
    public static String ID = "910";
    public static String NOTIFICATION_CHANNEL_DISCRIPTION = "Space Master 2020 Notification";

    public NotificationView() {
    }

    /**
     * Shows up to seven app icons in the notificationview layout, with head and title as text. Any
     * exception inside, including a null or too-short list, is printed by the catch and nothing is
     * posted.
     */
    public void addRAMNotification(String head, String title, ArrayList<Drawable> drawables, Context context) {
        try {
            System.out.println("here is the size " + drawables.size());
            NotificationManager nm = (NotificationManager)context.getSystemService("notification");
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notificationview);
            // An empty list skips every image slot, but the text and the notification are still
            // posted with the layout's default images.
            if (drawables != null && drawables.size() != 0) {
                Bitmap bitmap1;
                Bitmap bitmap2;
                Bitmap bitmap3;
                Bitmap bitmap4;
                Bitmap bitmap5;
                Bitmap bitmap6;
                Bitmap launchericon;
                // On API 26+ icons are redrawn onto a fresh bitmap, so non-BitmapDrawable icons
                // work too. The older path below casts directly instead.
                if (Build.VERSION.SDK_INT >= 26) {
                    // Eight or more drawables fill all seven slots from indexes 0 to 6 and ignore
                    // the rest. For example, a list of 10 uses entries 0 through 6.
                    if (drawables.size() > 7) {
                        bitmap1 = this.getBitmapFromDrawable(drawables.get(0));
                        bitmap2 = this.getBitmapFromDrawable(drawables.get(1));
                        bitmap3 = this.getBitmapFromDrawable(drawables.get(2));
                        bitmap4 = this.getBitmapFromDrawable(drawables.get(3));
                        bitmap5 = this.getBitmapFromDrawable(drawables.get(4));
                        bitmap6 = this.getBitmapFromDrawable(drawables.get(5));
                        Bitmap launchericon2 = this.getBitmapFromDrawable(drawables.get(6));
                        remoteViews.setImageViewBitmap(R.id.image1, bitmap1);
                        remoteViews.setImageViewBitmap(R.id.image2, bitmap2);
                        remoteViews.setImageViewBitmap(R.id.image3, bitmap3);
                        remoteViews.setImageViewBitmap(R.id.image4, bitmap4);
                        remoteViews.setImageViewBitmap(R.id.image5, bitmap5);
                        remoteViews.setImageViewBitmap(R.id.image6, bitmap6);
                        remoteViews.setImageViewBitmap(R.id.image7, launchericon2);
                        remoteViews.setTextViewText(R.id.tv, "...");
                    } else if (drawables.size() <= 8) {
                        bitmap1 = this.getBitmapFromDrawable(drawables.get(0));
                        bitmap2 = this.getBitmapFromDrawable(drawables.get(1));
                        bitmap3 = this.getBitmapFromDrawable(drawables.get(2));
                        bitmap4 = this.getBitmapFromDrawable(drawables.get(3));
                        bitmap5 = this.getBitmapFromDrawable(drawables.get(4));
                        bitmap6 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
                        launchericon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
                        remoteViews.setImageViewBitmap(R.id.image1, bitmap1);
                        remoteViews.setImageViewBitmap(R.id.image2, bitmap2);
                        remoteViews.setImageViewBitmap(R.id.image3, bitmap3);
                        remoteViews.setImageViewBitmap(R.id.image4, bitmap4);
                        remoteViews.setImageViewBitmap(R.id.image5, bitmap5);
                        remoteViews.setImageViewBitmap(R.id.image6, bitmap6);
                        remoteViews.setImageViewBitmap(R.id.image7, launchericon);
                        remoteViews.setTextViewText(R.id.tv, "...");
                    }
                } else if (drawables.size() > 7) {
                    bitmap1 = ((BitmapDrawable)drawables.get(0)).getBitmap();
                    bitmap2 = ((BitmapDrawable)drawables.get(1)).getBitmap();
                    bitmap3 = ((BitmapDrawable)drawables.get(2)).getBitmap();
                    bitmap4 = ((BitmapDrawable)drawables.get(3)).getBitmap();
                    bitmap5 = ((BitmapDrawable)drawables.get(4)).getBitmap();
                    bitmap6 = ((BitmapDrawable)drawables.get(5)).getBitmap();
                    launchericon = ((BitmapDrawable)drawables.get(6)).getBitmap();
                    remoteViews.setImageViewBitmap(R.id.image1, bitmap1);
                    remoteViews.setImageViewBitmap(R.id.image2, bitmap2);
                    remoteViews.setImageViewBitmap(R.id.image3, bitmap3);
                    remoteViews.setImageViewBitmap(R.id.image4, bitmap4);
                    remoteViews.setImageViewBitmap(R.id.image5, bitmap5);
                    remoteViews.setImageViewBitmap(R.id.image6, bitmap6);
                    remoteViews.setImageViewBitmap(R.id.image7, launchericon);
                    remoteViews.setTextViewText(R.id.tv, "...");
                } else if (drawables.size() <= 8) {
                    bitmap1 = ((BitmapDrawable)drawables.get(0)).getBitmap();
                    bitmap2 = ((BitmapDrawable)drawables.get(1)).getBitmap();
                    bitmap3 = ((BitmapDrawable)drawables.get(2)).getBitmap();
                    bitmap4 = ((BitmapDrawable)drawables.get(3)).getBitmap();
                    bitmap5 = ((BitmapDrawable)drawables.get(4)).getBitmap();
                    bitmap6 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
                    launchericon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
                    remoteViews.setImageViewBitmap(R.id.image1, bitmap1);
                    remoteViews.setImageViewBitmap(R.id.image2, bitmap2);
                    remoteViews.setImageViewBitmap(R.id.image3, bitmap3);
                    remoteViews.setImageViewBitmap(R.id.image4, bitmap4);
                    remoteViews.setImageViewBitmap(R.id.image5, bitmap5);
                    remoteViews.setImageViewBitmap(R.id.image6, bitmap6);
                    remoteViews.setImageViewBitmap(R.id.image7, launchericon);
                    remoteViews.setTextViewText(R.id.tv, "...");
                }
            }

            // Text is set after the image branches, so it appears whichever branch ran, including
            // the empty-list case.
            remoteViews.setTextViewText(R.id.contentTitle, head);
            remoteViews.setTextViewText(R.id.title, title);
            // The MAIN/LAUNCHER pair plus the "ram_key" extra let MapperActivity pick the screen
            // to show.
            Intent intentgo = new Intent(context, MapperActivity.class);
            intentgo.setAction("android.intent.action.MAIN");
            intentgo.addCategory("android.intent.category.LAUNCHER");
            intentgo.putExtra("value_key", "ram_key");
            // 134217728 is FLAG_UPDATE_CURRENT. Extras are not part of PendingIntent identity, so
            // each method uses its own request code (101 here) to keep one feature's extra from
            // overwriting another's.
            PendingIntent pIntent = PendingIntent.getActivity(context, 101, intentgo, 134217728);
            if (Build.VERSION.SDK_INT >= 26) {
                // Importance 4 is IMPORTANCE_HIGH. Creating a channel whose ID already exists is
                // allowed on every call; the platform keeps the existing channel's importance and
                // updates only its name and description.
                NotificationChannel notificationChannel = new NotificationChannel(ID, CHANNEL_NAME, 4);
                notificationChannel.setDescription(NOTIFICATION_CHANNEL_DISCRIPTION);
                nm.createNotificationChannel(notificationChannel);
            }

            // The second setContentText call replaces the first, so the collapsed text is title,
            // not head. The custom view supplies the visible layout.
            NotificationCompat.Builder notificationBuilder = (new NotificationCompat.Builder(context, ID)).setContentText(head).setContentText(title).setContent(remoteViews);
            notificationBuilder.setContentIntent(pIntent);
            // API 21+ uses the shared app icon; older releases use a per-feature small icon.
            if (Build.VERSION.SDK_INT >= 21) {
                notificationBuilder.setSmallIcon(R.drawable.noti_app_icon);
            } else {
                notificationBuilder.setSmallIcon(R.drawable.noti_ram);
            }

            Notification n = notificationBuilder.build();
            // The content intent is assigned again on the built Notification, with the same
            // PendingIntent the builder already holds.
            n.contentIntent = pIntent;
            // 16 is FLAG_AUTO_CANCEL, so a tap dismisses it. Defaults 1 and 2 add the default
            // sound and vibration. On API 26+ the channel settings decide sound and vibration
            // instead.
            n.flags |= 16;
            n.defaults |= 1;
            n.defaults |= 2;
            // ID 101 is this alert's slot; a repeat call replaces the previous RAM notification
            // rather than stacking a new one.
            nm.notify(101, n);
        } catch (Exception e) {
            System.out.println("exception is in notificationview " + e);
        }

    }

    /**
     * Low-battery alert. Unlike the RAM method it has no try/catch, so any exception reaches the
     * caller.
     */
    public void addBatteryNotification(String title, String head, Context context) {
        NotificationManager nm = (NotificationManager)context.getSystemService("notification");
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_layout);
        remoteViews.setTextViewText(R.id.title, title);
        remoteViews.setTextViewText(R.id.contentTitle, head);
        Intent intentgo = new Intent(context, MapperActivity.class);
        intentgo.setAction("android.intent.action.MAIN");
        intentgo.addCategory("android.intent.category.LAUNCHER");
        intentgo.putExtra("value_key", "battery_key");
        // Request code and notify ID are both 106. The four-argument overload below also notifies
        // with 106, so whichever of the two is posted last replaces the other.
        PendingIntent pIntent = PendingIntent.getActivity(context, 106, intentgo, 134217728);
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel notificationChannel = new NotificationChannel(ID, CHANNEL_NAME, 4);
            notificationChannel.setDescription(NOTIFICATION_CHANNEL_DISCRIPTION);
            nm.createNotificationChannel(notificationChannel);
        }

        // Title and head map to the builder's title and text one to one, with no overriding calls.
        NotificationCompat.Builder notificationBuilder = (new NotificationCompat.Builder(context, ID)).setContentTitle(title).setContentText(head).setContent(remoteViews);
        notificationBuilder.setContentIntent(pIntent);
        if (Build.VERSION.SDK_INT >= 21) {
            notificationBuilder.setSmallIcon(R.drawable.noti_app_icon);
        } else {
            notificationBuilder.setSmallIcon(R.drawable.noti_battery_low);
        }

        Notification n = notificationBuilder.build();
        n.contentIntent = pIntent;
        n.flags |= 16;
        n.defaults |= 1;
        n.defaults |= 2;
        nm.notify(106, n);
    }

    /**
     * Full-battery alert. It shares "battery_key" with the low-battery alert, but uses request
     * code and ID 113, so both can be shown at once.
     */
    public void addBatteryFullNotification(String title, String head, Context context) {
        NotificationManager nm = (NotificationManager)context.getSystemService("notification");
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_battery_layout);
        remoteViews.setTextViewText(R.id.title, title);
        remoteViews.setTextViewText(R.id.contentTitle, head);
        Intent intentgo = new Intent(context, MapperActivity.class);
        intentgo.setAction("android.intent.action.MAIN");
        intentgo.addCategory("android.intent.category.LAUNCHER");
        intentgo.putExtra("value_key", "battery_key");
        PendingIntent pIntent = PendingIntent.getActivity(context, 113, intentgo, 134217728);
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel notificationChannel = new NotificationChannel(ID, CHANNEL_NAME, 4);
            notificationChannel.setDescription(NOTIFICATION_CHANNEL_DISCRIPTION);
            nm.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder notificationBuilder = (new NotificationCompat.Builder(context, ID)).setContentTitle(title).setContentText(head).setContent(remoteViews);
        notificationBuilder.setContentIntent(pIntent);
        if (Build.VERSION.SDK_INT >= 21) {
            notificationBuilder.setSmallIcon(R.drawable.noti_app_icon);
        } else {
            notificationBuilder.setSmallIcon(R.drawable.noti_battery_full);
        }

        Notification n = notificationBuilder.build();
        n.contentIntent = pIntent;
        n.flags |= 16;
        n.defaults |= 1;
        n.defaults |= 2;
        nm.notify(113, n);
    }

    /**
     * Temperature alert. Taps carry "cpu_cooler_key", so MapperActivity opens the cooler feature
     * rather than the battery screen.
     */
    public void addBatteryTempNotification(String title, String head, Context context) {
        NotificationManager nm = (NotificationManager)context.getSystemService("notification");
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notificationlayout);
        remoteViews.setTextViewText(R.id.title, title);
        remoteViews.setTextViewText(R.id.contentTitle, head);
        Intent intentgo = new Intent(context, MapperActivity.class);
        intentgo.setAction("android.intent.action.MAIN");
        intentgo.addCategory("android.intent.category.LAUNCHER");
        intentgo.putExtra("value_key", "cpu_cooler_key");
        // Request code and notify ID are both 110.
        PendingIntent pIntent = PendingIntent.getActivity(context, 110, intentgo, 134217728);
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel notificationChannel = new NotificationChannel(ID, CHANNEL_NAME, 4);
            notificationChannel.setDescription(NOTIFICATION_CHANNEL_DISCRIPTION);
            nm.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder notificationBuilder = (new NotificationCompat.Builder(context, ID)).setContentTitle(title).setContentText(head).setContent(remoteViews);
        notificationBuilder.setContentIntent(pIntent);
        if (Build.VERSION.SDK_INT >= 21) {
            notificationBuilder.setSmallIcon(R.drawable.noti_app_icon);
        } else {
            notificationBuilder.setSmallIcon(R.drawable.noti_temp);
        }

        Notification n = notificationBuilder.build();
        n.contentIntent = pIntent;
        n.flags |= 16;
        n.defaults |= 1;
        n.defaults |= 2;
        nm.notify(110, n);
    }

    /**
     * Storage alert with a second text line (title2) in its layout.
     */
    public void addStorageNotification(String title, String subtitle, String head, Context context) {
        NotificationManager nm = (NotificationManager)context.getSystemService("notification");
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notificationstorage_layout);
        remoteViews.setTextViewText(R.id.title, title);
        remoteViews.setTextViewText(R.id.title2, subtitle);
        remoteViews.setTextViewText(R.id.contentTitle, head);
        Intent intentgo = new Intent(context, MapperActivity.class);
        intentgo.setAction("android.intent.action.MAIN");
        intentgo.addCategory("android.intent.category.LAUNCHER");
        intentgo.putExtra("value_key", "storage_key");
        PendingIntent pIntent = PendingIntent.getActivity(context, 109, intentgo, 134217728);
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel notificationChannel = new NotificationChannel(ID, CHANNEL_NAME, 4);
            notificationChannel.setDescription(NOTIFICATION_CHANNEL_DISCRIPTION);
            nm.createNotificationChannel(notificationChannel);
        }

        // The second setContentTitle replaces the first, so the builder's title is subtitle, while
        // the custom view still shows both title and subtitle.
        NotificationCompat.Builder notificationBuilder = (new NotificationCompat.Builder(context, ID)).setContentTitle(title).setContentTitle(subtitle).setContentText(head).setContent(remoteViews);
        notificationBuilder.setContentIntent(pIntent);
        if (Build.VERSION.SDK_INT >= 21) {
            notificationBuilder.setSmallIcon(R.drawable.noti_app_icon);
        } else {
            notificationBuilder.setSmallIcon(R.drawable.noti_storage);
        }

        Notification n = notificationBuilder.build();
        n.contentIntent = pIntent;
        n.flags |= 16;
        n.defaults |= 1;
        n.defaults |= 2;
        // The ID 109 slot is not shared with any other method.
        nm.notify(109, n);
    }

    /**
     * Cache alert. It follows the storage method's flow with its own layout, the "cache_key" extra
     * and the ID 107 slot.
     */
    public void addCacheNotification(String title, String subtitle, String head, Context context) {
        NotificationManager nm = (NotificationManager)context.getSystemService("notification");
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notificationcache_layout);
        remoteViews.setTextViewText(R.id.title, title);
        remoteViews.setTextViewText(R.id.title2, subtitle);
        remoteViews.setTextViewText(R.id.contentTitle, head);
        Intent intentgo = new Intent(context, MapperActivity.class);
        intentgo.setAction("android.intent.action.MAIN");
        intentgo.addCategory("android.intent.category.LAUNCHER");
        intentgo.putExtra("value_key", "cache_key");
        PendingIntent pIntent = PendingIntent.getActivity(context, 107, intentgo, 134217728);
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel notificationChannel = new NotificationChannel(ID, CHANNEL_NAME, 4);
            notificationChannel.setDescription(NOTIFICATION_CHANNEL_DISCRIPTION);
            nm.createNotificationChannel(notificationChannel);
        }

        // As in the storage method, the later setContentTitle call leaves subtitle as the
        // builder's title.
        NotificationCompat.Builder notificationBuilder = (new NotificationCompat.Builder(context, ID)).setContentTitle(title).setContentTitle(subtitle).setContentText(head).setContent(remoteViews);
        notificationBuilder.setContentIntent(pIntent);
        if (Build.VERSION.SDK_INT >= 21) {
            notificationBuilder.setSmallIcon(R.drawable.noti_app_icon);
        } else {
            notificationBuilder.setSmallIcon(R.drawable.noti_cache);
        }

        Notification n = notificationBuilder.build();
        n.contentIntent = pIntent;
        n.flags |= 16;
        n.defaults |= 1;
        n.defaults |= 2;
        nm.notify(107, n);
    }

    /**
     * Junk alert, with the "junk_key" extra and request code and notify ID 108.
     */
    public void addJunkNotification(String title, String subtitle, String head, Context context) {
        NotificationManager nm = (NotificationManager)context.getSystemService("notification");
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notificationjunk_layout);
        remoteViews.setTextViewText(R.id.title, title);
        remoteViews.setTextViewText(R.id.title2, subtitle);
        remoteViews.setTextViewText(R.id.contentTitle, head);
        Intent intentgo = new Intent(context, MapperActivity.class);
        intentgo.setAction("android.intent.action.MAIN");
        intentgo.addCategory("android.intent.category.LAUNCHER");
        intentgo.putExtra("value_key", "junk_key");
        PendingIntent pIntent = PendingIntent.getActivity(context, 108, intentgo, 134217728);
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel notificationChannel = new NotificationChannel(ID, CHANNEL_NAME, 4);
            notificationChannel.setDescription(NOTIFICATION_CHANNEL_DISCRIPTION);
            nm.createNotificationChannel(notificationChannel);
        }

        // Here too the builder's title ends up as subtitle, because the second setContentTitle
        // call replaces the first.
        NotificationCompat.Builder notificationBuilder = (new NotificationCompat.Builder(context, ID)).setContentTitle(title).setContentTitle(subtitle).setContentText(head).setContent(remoteViews);
        notificationBuilder.setContentIntent(pIntent);
        if (Build.VERSION.SDK_INT >= 21) {
            notificationBuilder.setSmallIcon(R.drawable.noti_app_icon);
        } else {
            notificationBuilder.setSmallIcon(R.drawable.noti_junk);
        }

        Notification n = notificationBuilder.build();
        n.contentIntent = pIntent;
        n.flags |= 16;
        n.defaults |= 1;
        n.defaults |= 2;
        nm.notify(108, n);
    }

    /**
     * Duplicate-photo alert. Taps pass "duplicate_image" as the value_key extra, and it posts
     * under ID 112.
     */
    public void addDuplicatephotosNotification(String title, String subtitle, String head, Context context) {
        NotificationManager nm = (NotificationManager)context.getSystemService("notification");
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notificationimage_layout);
        remoteViews.setTextViewText(R.id.title, title);
        remoteViews.setTextViewText(R.id.title2, subtitle);
        remoteViews.setTextViewText(R.id.contentTitle, head);
        Intent intentgo = new Intent(context, MapperActivity.class);
        intentgo.setAction("android.intent.action.MAIN");
        intentgo.addCategory("android.intent.category.LAUNCHER");
        intentgo.putExtra("value_key", "duplicate_image");
        PendingIntent pIntent = PendingIntent.getActivity(context, 112, intentgo, 134217728);
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel notificationChannel = new NotificationChannel(ID, CHANNEL_NAME, 4);
            notificationChannel.setDescription(NOTIFICATION_CHANNEL_DISCRIPTION);
            nm.createNotificationChannel(notificationChannel);
        }

        // The second setContentText replaces the first, so the builder's text is head and subtitle
        // appears only in the custom view.
        NotificationCompat.Builder notificationBuilder = (new NotificationCompat.Builder(context, ID)).setContentTitle(title).setContentText(subtitle).setContentText(head).setContent(remoteViews);
        notificationBuilder.setContentIntent(pIntent);
        if (Build.VERSION.SDK_INT >= 21) {
            notificationBuilder.setSmallIcon(R.drawable.noti_app_icon);
        } else {
            notificationBuilder.setSmallIcon(R.drawable.noti_imagedup);
        }

        Notification n = notificationBuilder.build();
        n.contentIntent = pIntent;
        n.flags |= 16;
        n.defaults |= 1;
        n.defaults |= 2;
        nm.notify(112, n);
    }

    /**
     * Posts a notificationview layout whose first three images all use the drawable resource ID
     * passed as number. It creates no channel and passes no channel ID to the builder.
     */
    public void addNotification(String title, String head, String subtitle, int number, Context context) {
        RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.notificationview);
        // number is used as a resource ID, so it must name a drawable in this package.
        remoteView.setImageViewResource(R.id.image1, number);
        remoteView.setImageViewResource(R.id.image2, number);
        remoteView.setImageViewResource(R.id.image3, number);
        remoteView.setImageViewResource(R.id.image4, R.drawable.ic_launcher);
        remoteView.setTextViewText(R.id.title, title);
        remoteView.setTextViewText(R.id.contentTitle, head);
        Intent notificationIntent = new Intent(context, PhoneBoostActivity.class);
        // Request code 0 with no extras; the tap opens PhoneBoostActivity directly, without going
        // through MapperActivity.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 134217728);
        NotificationCompat.Builder notificationBuilder = (new NotificationCompat.Builder(context)).setSmallIcon(R.drawable.ic_launcher).setContentTitle(title).setContentText(head).setSubText(subtitle).setContent(remoteView);
        notificationBuilder.setContentIntent(contentIntent);
        NotificationManager notificationManager = (NotificationManager)context.getSystemService("notification");
        // Notify ID 0 is also used by createNotification, so either one replaces the other.
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Posts a plain notification with three action buttons and no custom layout.
     */
    public void addButtonNotification(String title, String head, String subtitle, Context context) {
        Intent goto_home = new Intent(context, MainActivity.class);
        // All four PendingIntents use request code 5. They stay distinct because their target
        // activities differ, and the component is part of PendingIntent identity.
        PendingIntent pIntent_home = PendingIntent.getActivity(context, 5, goto_home, 134217728);
        Intent goto_battery = new Intent(context, BatteryActivity.class);
        PendingIntent pIntent_battery = PendingIntent.getActivity(context, 5, goto_battery, 134217728);
        Intent goto_antivirus = new Intent(context, AntiVirusScanActivity.class);
        PendingIntent pIntent_antivirus = PendingIntent.getActivity(context, 5, goto_antivirus, 134217728);
        Intent goto_setting = new Intent(context, SettingActivity.class);
        PendingIntent pIntent_setting = PendingIntent.getActivity(context, 5, goto_setting, 134217728);
        // The labels do not match their targets: "back" opens BatteryActivity, "exit" opens
        // AntiVirusScanActivity and "help" opens SettingActivity.
        NotificationCompat.Builder notificationcompat = (new NotificationCompat.Builder(context)).setSmallIcon(R.drawable.ic_launcher).setContentTitle(title).setContentText(head).setSubText(subtitle).addAction(R.drawable.back, "back", pIntent_battery).addAction(R.drawable.exit, "exit", pIntent_antivirus).addAction(R.drawable.help_unsel, "help", pIntent_setting);
        // Each setContentIntent replaces the previous one, so only the last (SettingActivity)
        // remains as the tap target, and pIntent_home is never used.
        notificationcompat.setContentIntent(pIntent_home);
        notificationcompat.setContentIntent(pIntent_battery);
        notificationcompat.setContentIntent(pIntent_antivirus);
        notificationcompat.setContentIntent(pIntent_setting);
        NotificationManager nm = (NotificationManager)context.getSystemService("notification");
        nm.notify(5, notificationcompat.build());
    }

    /**
     * Posts a notification that shows the clean drawable both in a custom layout and as a
     * big-picture style. The tap opens MainActivity.
     */
    public void createNotification(String title, String text, Context context) {
        long time = System.currentTimeMillis();
        // The cast keeps only the low 32 bits of the millisecond clock, which may be negative.
        // This gives a request code that differs on nearly every call, so each post gets its own
        // PendingIntent.
        int m = (int)System.currentTimeMillis();
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.clean);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        bigPictureStyle.bigPicture(bitmap);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.custom_notification_layout);
        remoteViews.setImageViewBitmap(R.id.image, bitmap);
        remoteViews.setTextViewText(R.id.title, text);
        // With both a style and a custom content view set, the custom view is used for the
        // collapsed form.
        builder.setSmallIcon(R.drawable.ic_launcher).setStyle(bigPictureStyle).setContent(remoteViews).setContentText(text);
        NotificationManager notificationmanager = (NotificationManager)context.getSystemService("notification");
        Intent notificationintent = new Intent(context, MainActivity.class);
        // 335544320 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP. NEW_TASK is needed to
        // start an activity from outside an activity; CLEAR_TOP reuses an existing MainActivity by
        // finishing the activities above it.
        notificationintent.setFlags(335544320);
        // Flags 0 means an existing matching PendingIntent is reused as it stands; with a fresh
        // request code each time, a new one is usually created.
        PendingIntent pintent = PendingIntent.getActivity(context, m, notificationintent, 0);
        Notification notification = builder.build();
        notification.contentIntent = pintent;
        notification.flags |= 16;
        notification.defaults |= 1;
        notification.defaults |= 2;
        // The same auto-cancel, sound and vibration settings as the feature alerts, posted in the
        // shared ID 0 slot.
        notificationmanager.notify(0, notification);
    }

    /**
     * Downloads and decodes an image on the calling thread, blocking until it finishes. It returns
     * null on any IOException (a malformed URL included) and also when the bytes do not decode to
     * an image.
     */
    public static Bitmap getBitmapFromURL(String src) {
        try {
            HttpURLConnection connection = (HttpURLConnection)(new URL(src)).openConnection();
            connection.setDoInput(true);
            try {
                connection.connect();
                // Try-with-resources closes the stream before the outer finally disconnects, so
                // both are released whether decoding returns or throws.
                try (InputStream input = connection.getInputStream()) {
                    return BitmapFactory.decodeStream(input);
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Posts a battery notification under ID 105 with the framework builder rather than the compat
     * one. It creates no channel.
     */
    public void makeStickyNotification(String title, String text, Context context) {
        PendingIntent pi = PendingIntent.getActivity(context, 105, new Intent(context, BatteryActivity.class), 134217728);
        NotificationManager notificationManager = (NotificationManager)context.getSystemService("notification");
        Notification notification = (new android.app.Notification.Builder(context)).setContentTitle(title).setContentText(text).setContentIntent(pi).setSmallIcon(R.drawable.clean).build();
        // 32 is FLAG_NO_CLEAR and 2 is FLAG_ONGOING_EVENT. Together they stop the user from
        // swiping it away, so it stays until cancelled with ID 105 or replaced.
        notification.flags |= 32;
        notification.flags |= 2;
        notificationManager.notify(105, notification);
    }

    /**
     * A plain-text battery alert that opens BatteryActivity directly. It shares notify ID 106 with
     * the three-argument overload, so posting one replaces the other. It sets no auto-cancel,
     * sound or vibration flags.
     */
    public void addBatteryNotification(String title, String text, String subtext, Context context) {
        Intent goto_battery = new Intent(context, BatteryActivity.class);
        PendingIntent pIntent = PendingIntent.getActivity(context, 106, goto_battery, 134217728);
        NotificationCompat.Builder builder = (new NotificationCompat.Builder(context, ID)).setSmallIcon(R.drawable.ic_launcher).setContentTitle(title).setContentText(text).setSubText(subtext);
        builder.setContentIntent(pIntent);
        NotificationManager nm = (NotificationManager)context.getSystemService("notification");
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel notificationChannel = new NotificationChannel(ID, CHANNEL_NAME, 4);
            notificationChannel.setDescription(NOTIFICATION_CHANNEL_DISCRIPTION);
            nm.createNotificationChannel(notificationChannel);
        }
        // The channel is created before notify, so on API 26+ the builder's channel ID exists when
        // the notification is posted.
        nm.notify(106, builder.build());
    }

    /**
     * Renders any Drawable at its intrinsic size into a new ARGB_8888 bitmap at 4 bytes per pixel;
     * a 96×96 icon gives 96 × 96 × 4 = 36864 bytes.
     */
    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        // Drawables without an intrinsic size report -1, and createBitmap then throws
        // IllegalArgumentException; in addRAMNotification this falls to its catch.
        Bitmap bmp = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        // Bounds must be set before draw, or the drawable would render into its previous or empty
        // bounds instead of filling the bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bmp;
    }
}
