/*
 * Runs a foreground service that keeps a notification with shortcut buttons on screen, schedules
 * the app's periodic alarms, and holds the receivers for battery, package and alarm events.
 * onCreate reschedules each enabled alarm with a random delay. Only the service that finds the
 * static instance null builds the notification channel, the RemoteViews buttons, the click
 * receiver and the foreground notification. onStartCommand registers the battery, package and
 * alarm receivers once each, and onDestroy unregisters them and clears instance so a later
 * onCreate can take over. onTaskRemoved, and onDestroy of a service that did not claim instance,
 * schedule a restart alarm one second ahead.
 */
package com.zennolin.cleaner.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.zennolin.cleaner.CleanMasterApp;
import com.zennolin.cleaner.R;
import com.zennolin.cleaner.receiver.AlarmReceiver;
import com.zennolin.cleaner.receiver.BatteryStatusReceiver;
import com.zennolin.cleaner.receiver.PackageRecerver;
import com.zennolin.cleaner.screen.cleanNotification.TelsaRaActivity;
import com.zennolin.cleaner.screen.allatix.AllaTixActivity;
import com.zennolin.cleaner.screen.main.MainActivity;
import com.zennolin.cleaner.screen.phoneboost.PhoneBoostActivity;
import com.zennolin.cleaner.utils.AlarmUtils;
import com.zennolin.cleaner.utils.Config;
import com.zennolin.cleaner.utils.PreferenceUtils;
import com.zennolin.cleaner.utils.Toolbox;

import java.util.List;
import java.util.Random;

public class ServiceManager extends Service {
    /**
     * Assigned only on API 26 and up inside onCreate, so it stays null on older devices and the
     * cancel at the end of onCreate is then skipped.
     */
    public NotificationManager notificationManager;
    public BatteryStatusReceiver batteryReceiver;
    public PackageRecerver packageReceiver;
    public AlarmReceiver alarmReceiver;
    /**
     * Static handle to the service whose onCreate found it null; onDestroy resets it so the next
     * created service claims it again.
     */
    public static ServiceManager instance;
    /**
     * Starts true and is cleared only for the service that claims instance, so onDestroy schedules
     * the restart alarm only for a service created while another one was already set.
     */
    public boolean restartOnDestroy = true;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Phone boost
        if (PreferenceUtils.sharedPreferences.getLong("time alarm phone boost", 0L) != 0L) {
            // Runs only when a non-zero phone boost time is stored; nextInt(30) gives 0 to 29, so
            // the delay is 0 to 29 whole minutes in milliseconds, e.g. 12 gives 720000, and the
            // same value is stored and passed to the alarm.
            long delay = (new Random().nextInt(30) * 60 * 1000);

            PreferenceUtils.setTimeAlarmPhoneBoost(delay);
            AlarmUtils.setAlarm(this, "alarm phone boost", delay);
        }

        // CPU cooler
        if (PreferenceUtils.sharedPreferences.getLong("time alarm cpu cooller", 0L) != 0L) {
            // Same 0 to 29 minute random delay, rescheduled only when a non-zero cpu cooler time
            // is already stored.
            long delay = new Random().nextInt(30) * 60 * 1000;

            PreferenceUtils.setTimeAlarmCpuCooler(delay);
            AlarmUtils.setAlarm(this, "alarm cpu cooler", delay);
        }

        // Battery save
        if (PreferenceUtils.sharedPreferences.getLong("time alarm battery save", 0L) != 0L) {
            // Same random delay again, guarded by the stored battery save time.
            long delay = new Random().nextInt(30) * 60 * 1000;

            PreferenceUtils.setTimeAlarmBatterySave(delay);
            AlarmUtils.setAlarm(this, "alarm battery save", delay);
        }

        // Junk file
        if (PreferenceUtils.getCleanJunkDays() != 0) {
            // getAlarmDelay(true) also returns a random 0 to 29 minute delay; the configured day
            // count only decides whether the junk file alarm is set at all.
            AlarmUtils.setAlarm(this, "alarm junk file", Toolbox.getAlarmDelay(true));
        }

        // A second onCreate while instance is set only refreshes the alarms above and builds no
        // notification or click receiver.
        if (instance == null) {
            restartOnDestroy = false;

            instance = this;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CharSequence name = getString(R.string.app_name);

                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                // Notification channels exist from API 26; the id "1000" must match the channel id
                // given to the builder below, or the notification has no channel to post to.
                NotificationChannel chan = new NotificationChannel(
                        "1000",
                        name, NotificationManager.IMPORTANCE_HIGH
                );

                notificationManager.createNotificationChannel(chan);
            }

            RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.layout_notification_manager);

            setupViews();

            // Each shortcut gets a PendingIntent keyed by its view id; clickReceiver reads an id
            // from the "extra click button" extra and switches on these same ids.
            remoteViews.setOnClickPendingIntent(R.id.ll_home, NotificationUtil.getInstance().createClickPendingIntent(this, R.id.ll_home));
            remoteViews.setOnClickPendingIntent(R.id.ll_cleanup, NotificationUtil.getInstance().createClickPendingIntent(this, R.id.ll_cleanup));
            remoteViews.setOnClickPendingIntent(R.id.ll_boost, NotificationUtil.getInstance().createClickPendingIntent(this, R.id.ll_boost));
            remoteViews.setOnClickPendingIntent(R.id.ll_cooldown, NotificationUtil.getInstance().createClickPendingIntent(this, R.id.ll_cooldown));
            remoteViews.setOnClickPendingIntent(R.id.ll_pin, NotificationUtil.getInstance().createClickPendingIntent(this, R.id.ll_pin));
            remoteViews.setOnClickPendingIntent(R.id.llGame, NotificationUtil.getInstance().createClickPendingIntent(this, R.id.llGame));

            IntentFilter clickFilter = new IntentFilter();
            clickFilter.addAction("acction click notification");

            // unregisterReceiver throws when the receiver is not registered, so this drops any
            // earlier registration and ignores that failure before registering again.
            try {
                unregisterReceiver(clickReceiver);
            } catch (Exception exception) {
            }

            registerReceiver(clickReceiver, clickFilter);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(
                    this, "1000"
            );
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            builder.setSmallIcon(R.drawable.status_app_icon);
            builder.setContent(remoteViews);
            Notification notification = builder.build();

            // Posts the notification in the foreground with id 1000, the same id cancelled below
            // when the service setting is off.
            startForeground(1000, notification);

            if (!PreferenceUtils.isServiceEnabled()) {
                if (notificationManager != null) {
                    notificationManager.cancel(1000);
                }
            }
        }
    }

    /**
     * Handles taps on the notification buttons: maps the view id to the screen it opens, checks
     * whether this app's process is in the foreground, then starts MainActivity with the chosen
     * function unless that screen is already on top.
     */
    public BroadcastReceiver clickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra gives -1, which matches no case, so MainActivity is started with no
            // function extra.
            int id = intent.getIntExtra("extra click button", -1);

            boolean isSameScreen = false;
            boolean isFunction = true;

            Config.FUNCTION functionOpen = null;

            switch (id) {
                case R.id.ll_home:
                    isSameScreen = CleanMasterApp.instance.getTopActivity() instanceof MainActivity;
                    break;
                case R.id.ll_cleanup:
                    isSameScreen = CleanMasterApp.instance.getTopActivity() instanceof AllaTixActivity;
                    functionOpen = Config.FUNCTION.JUNK_FILES;
                    break;
                case R.id.ll_boost:
                    isSameScreen = CleanMasterApp.instance.getTopActivity() instanceof PhoneBoostActivity;
                    functionOpen = Config.FUNCTION.PHONE_BOOST;
                    break;
                case R.id.ll_cooldown:
                    // Cool down and pin both compare against PhoneBoostActivity, the same screen
                    // check as boost.
                    isSameScreen = CleanMasterApp.instance.getTopActivity() instanceof PhoneBoostActivity;
                    functionOpen = Config.FUNCTION.CPU_COOLER;
                    break;
                case R.id.ll_pin:
                    isSameScreen = CleanMasterApp.instance.getTopActivity() instanceof PhoneBoostActivity;
                    functionOpen = Config.FUNCTION.POWER_SAVING;
                    break;
                // isSameScreen stays false here, so this button always starts MainActivity.
                case R.id.llGame:
                    functionOpen = Config.FUNCTION.GAME_BOOSTER_MAIN;
                    break;
                case R.id.tv_clean_spam:
                    isSameScreen = CleanMasterApp.instance.getTopActivity() instanceof TelsaRaActivity;
                    functionOpen = Config.FUNCTION.NOTIFICATION_MANAGER;
                    break;
            }

            ActivityManager tasks = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
            // getRunningAppProcesses may return null; that case, like finding no foreground
            // process named after this package, falls through to isFunction = false.
            List<ActivityManager.RunningAppProcessInfo> procInfos = tasks.getRunningAppProcesses();
            // isFunction stays true only when this app's process is in the foreground
            L1:
            {
                if (null != procInfos) {
                    final String packageName = context.getPackageName();
                    for (final ActivityManager.RunningAppProcessInfo procInfo : procInfos)
                        if (procInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                            && procInfo.processName.equals(packageName)) {
                            // Leaving the labelled block skips the isFunction = false assignment
                            // below.
                            break L1;
                        }
                }
                isFunction = false;
            }

            // Reduces to: launch when the app is in the background, or when it is in the
            // foreground but the matching screen is not on top; e.g. home tapped while
            // MainActivity is on top in the foreground skips the launch.
            if (isFunction ? !isSameScreen : !isFunction) {
                Intent intentStartFunction = new Intent(ServiceManager.this, MainActivity.class);
                // NEW_TASK is needed to start an activity from a receiver's context; CLEAR_TOP
                // removes activities above an existing MainActivity instead of stacking another.
                intentStartFunction.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                if (functionOpen != null) {
                    // Home leaves functionOpen null, so no function extra is added.
                    intentStartFunction.putExtra("data open function", functionOpen.id);
                }
                startActivity(intentStartFunction);
            }

            // Closes the notification shade so the opened screen is visible after the tap.
            context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Same guarded unregister as in onCreate, since only the service that claimed instance
        // registered clickReceiver.
        try {
            unregisterReceiver(clickReceiver);
        } catch (Exception ex) {
        }

        // These three were registered in onStartCommand; nulling them keeps each unregister to a
        // single call.
        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);

            batteryReceiver = null;
        }

        if (packageReceiver != null) {
            unregisterReceiver(packageReceiver);

            packageReceiver = null;
        }

        if (alarmReceiver != null) {
            unregisterReceiver(alarmReceiver);

            alarmReceiver = null;
        }

        // Clearing the singleton lets the next onCreate rebuild the notification and
        // clickReceiver.
        instance = null;

        if (restartOnDestroy) {
            // Schedules the "action_repeat_service" alarm one second out through AlarmUtils.
            AlarmUtils.setAlarm(this, "action_repeat_service", 1000L);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("check smart charge >>", "battery >>00" + batteryReceiver);
        // The null checks make repeated start commands register each receiver only once per
        // service object.
        if (batteryReceiver == null) {
            batteryReceiver = new BatteryStatusReceiver();
            Log.d("check smart charge >>", "battery >>11");

            IntentFilter batteryFilter = new IntentFilter();
            batteryFilter.addAction(Intent.ACTION_SCREEN_OFF);
            batteryFilter.addAction(Intent.ACTION_SCREEN_ON);
            batteryFilter.addAction(Intent.ACTION_POWER_CONNECTED);
            batteryFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
            batteryFilter.addAction(Intent.ACTION_BATTERY_LOW);
            batteryFilter.addAction(Intent.ACTION_BATTERY_CHANGED);

            registerReceiver(batteryReceiver, batteryFilter);
        }

        if (packageReceiver == null) {
            packageReceiver = new PackageRecerver();

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            // Package added and removed broadcasts carry a package: URI, so without this data
            // scheme the filter would match none of them.
            intentFilter.addDataScheme("package");

            registerReceiver(packageReceiver, intentFilter);
        }

        if (alarmReceiver == null) {
            alarmReceiver = new AlarmReceiver();

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.app.action.alarmmanager");

            registerReceiver(alarmReceiver, intentFilter);
        }

        // START_STICKY asks the system to recreate the service after it is killed, calling
        // onStartCommand again, possibly with a null intent.
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Swiping the app away from recents schedules the same one second restart alarm as
        // onDestroy.
        AlarmUtils.setAlarm(this, "action_repeat_service", 1000L);

        super.onTaskRemoved(rootIntent);
    }

    public final void setupViews() {
    }
}
