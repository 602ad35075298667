/*
 * Handles the com.app.action.alarmmanager broadcast while a partial wake lock keeps the CPU awake,
 * and the finally block releases that lock on every exit, including the early returns. With a null
 * extras bundle nothing else happens. Otherwise it first looks for ServiceManager among the
 * running services and restarts it when the extras ask for that. Then the first true flag among
 * alarm phone boost, alarm cpu cooler, alarm battery save and alarm junk file picks the work. Each
 * of these passes its own key back to AlarmUtils.setAlarm, and the first three also start a
 * background task with a notifier.
 */
package com.zennolin.cleaner.receiver;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;

import androidx.core.content.ContextCompat;

import com.zennolin.cleaner.data.TaskBattery;
import com.zennolin.cleaner.data.TotalRamTask;
import com.zennolin.cleaner.service.NotificationUtil;
import com.zennolin.cleaner.service.ServiceManager;
import com.zennolin.cleaner.utils.AlarmUtils;
import com.zennolin.cleaner.utils.PreferenceUtils;
import com.zennolin.cleaner.utils.SystemUtil;
import com.zennolin.cleaner.utils.Toolbox;

import app.alarm.monitor.BatteryHighNotifier;
import app.alarm.monitor.BatteryLowNotifier;
import app.alarm.monitor.RamUsageNotifier;

public class AlarmReceiver extends BroadcastReceiver {

    public static final int REQUEST_CODE = 0;
    public static final int NONE = 0;

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        if (action.equals("com.app.action.alarmmanager")) {
            //通过电源控制服务来控制CPU，使其不进入休眠状态
            PowerManager objPowerMgr = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            @SuppressLint("InvalidWakeLockTag") PowerManager.WakeLock objWakeLock = objPowerMgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "NAG");
            objWakeLock.acquire();
            try {
            Bundle b = intent.getExtras();
            if (b != null) {
                boolean sExist = false;
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                // Integer.MAX_VALUE removes the cap on how many running services are returned; a
                // match is made on the service's full class name.
                for (ActivityManager.RunningServiceInfo service : activityManager.getRunningServices(Integer.MAX_VALUE)) {
                    if (ServiceManager.class.getName().equals(service.service.getClassName())) {
                        sExist = true;
                        break;
                    }
                }
                // restart the background service when it is no longer running
                if (!sExist && b.getBoolean("action_repeat_service", false)) {
                    // ServiceManager.instance can still be set while the system no longer lists
                    // the service, so its onDestroy is called directly, ignoring any exception,
                    // before a new start is attempted.
                    try {
                        ServiceManager service = ServiceManager.instance;
                        if (service != null) {
                            service.onDestroy();
                        }
                    } catch (Exception ignored) {
                    }
                    if (PreferenceUtils.isServiceEnabled()) {
                        Intent serviceIntent = new Intent(context, ServiceManager.class);
                        // From Android O a start from the background has to use
                        // startForegroundService, and the service must then call startForeground
                        // promptly; older versions use a plain startService.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            ContextCompat.startForegroundService(context, serviceIntent);
                        } else {
                            context.startService(new Intent(context, ServiceManager.class));
                        }
                    }
                }
                if (b.getBoolean("alarm phone boost")) {
                    // 30L * 60 * 1000 = 1,800,000 ms, thirty minutes. The long literal keeps the
                    // product in long arithmetic, and the same delay goes to both calls.
                    PreferenceUtils.setAlarmTime(30L * 60 * 1000);
                    AlarmUtils.setAlarm(context, "alarm phone boost", 30L * 60 * 1000);
                    // THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks
                    // instead of queueing on the default serial executor.
                    new TotalRamTask(new RamUsageNotifier(context)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    return;
                }else if (b.getBoolean("alarm cpu cooler")) {
                    PreferenceUtils.setAlarmTime(30L * 60 * 1000);
                    AlarmUtils.setAlarm(context, "alarm cpu cooler", 30L * 60 * 1000);
                    // Both battery alarms use TaskBattery and differ only in the BatteryManager
                    // extra key (temperature here, level below) and in the notifier passed in.
                    new TaskBattery(context, BatteryManager.EXTRA_TEMPERATURE,
                            new BatteryHighNotifier(context)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    return;
                }else if (b.getBoolean("alarm battery save")) {
                    PreferenceUtils.setAlarmTime(30L * 60 * 1000);
                    AlarmUtils.setAlarm(context, "alarm battery save", 30L * 60 * 1000);
                    new TaskBattery(context, BatteryManager.EXTRA_LEVEL,
                            new BatteryLowNotifier(context)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    return;
                }else if (b.getBoolean("alarm junk file")) {
                    // Unlike the other three, this branch skips setAlarmTime and takes its delay
                    // from Toolbox.getAlarmDelay(false). Notification 10007 is posted only when
                    // SystemUtil.isQuietTime() returns true.
                    AlarmUtils.setAlarm(context, "alarm junk file", Toolbox.getAlarmDelay(false));
                    if (SystemUtil.isQuietTime()) {
                        NotificationUtil.getInstance().showNotification(context, 10007);
                        return;
                    }
                }
            }
            } finally {
                objWakeLock.release();
            }
        }
    }
}
