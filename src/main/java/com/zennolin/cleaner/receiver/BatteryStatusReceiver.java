/*
 * Reacts to three system broadcasts. Battery-changed copies the intent's extras into batteryInfo
 * and, when the status is full, may post a battery-full notification with a sound. Power connected
 * and disconnected store a power connected flag in shared preferences, and the battery-full branch
 * reads that flag. Power connected can also open SmartChargerBoostActivity. Any other action does
 * nothing.
 */
package com.zennolin.cleaner.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.model.BatteryInfo;
import com.zennolin.cleaner.screen.smartCharger.SmartChargerBoostActivity;
import com.zennolin.cleaner.service.NotificationUtil;
import com.zennolin.cleaner.service.ServiceManager;
import com.zennolin.cleaner.utils.PreferenceUtils;
import com.zennolin.cleaner.utils.SystemUtil;

/**
 * This Broadcast receiver will listen to any changes in battery status and power connection status
 */
public class BatteryStatusReceiver extends BroadcastReceiver {

    /**
     * Holds only the latest battery-changed values for this receiver instance. Missing extras
     * leave level at 0 and scale, temperature, voltage and status at -1, and technology may be
     * null.
     */
    public BatteryInfo batteryInfo = new BatteryInfo();

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();

        Log.d("check smart charge >>", "battery >>" +"22"+ action);

        if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
            batteryInfo.level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            batteryInfo.scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            batteryInfo.temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
            batteryInfo.voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
            batteryInfo.technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);

            batteryInfo.status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);

            if (batteryInfo.status == BatteryManager.BATTERY_STATUS_FULL){
                if (PreferenceUtils.sharedPreferences.getBoolean("power connected", false)){
                    // Returns early when the battery-full notification option is off, so neither
                    // the timestamp nor the notification is touched.
                    if (!PreferenceUtils.sharedPreferences.getBoolean("turn on notifi battery full", false)) return;
                    NotificationUtil.getInstance();
                    // Elapsed time since the last battery-full notice. With no saved time the
                    // default 0 makes this the current epoch time, so the first notice always
                    // passes. Example: after a notice at T, a broadcast at T + 200000 is skipped
                    // and one at T + 300001 passes the 300000 ms (five-minute) limit.
                    long time = System.currentTimeMillis() - PreferenceUtils.sharedPreferences.getLong("notification battery full",0L);
                    if (time > 300000L){
                        // The timestamp is saved before the quiet-time check, so a broadcast where
                        // isQuietTime() is false posts nothing yet still starts a new five-minute
                        // wait.
                        PreferenceUtils.sharedPreferences.edit().putLong("notification battery full",System.currentTimeMillis()).apply();
                        if (SystemUtil.isQuietTime()){
                            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                            // Notification channels exist only from Android O. The channel id
                            // 10003 matches the builder's, and notifying with the same id 10003
                            // replaces an earlier battery-full notice instead of stacking.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                String channelName = context.getString(R.string.app_name);
                                NotificationChannel notificationChannel = new NotificationChannel("10003", channelName, NotificationManager.IMPORTANCE_HIGH);
                                notificationManager.createNotificationChannel(notificationChannel);
                            }
                            RemoteViews contentView;
                            contentView = new RemoteViews(context.getPackageName(), R.layout.layout_notification_battery_full);
                            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "10003");
                            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                            builder.setContent(contentView);
                            builder.setSmallIcon(R.drawable.ic_charge_full_reminder);
                            notificationManager.notify(10003, builder.build());

                            try {
                                // Plays the default notification sound once; any failure, such as
                                // no ringtone being available, is only logged.
                                Uri notI = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                                Ringtone r = RingtoneManager.getRingtone(context, notI);
                                r.play();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
            }
        } else if (action.equals(Intent.ACTION_POWER_CONNECTED)) {
            Log.d("check smart charge >>", "battery >>" +"33"+ action+"//"+ServiceManager.instance);

            // The flag is stored before the smart-charge check, so it is recorded even when that
            // feature is off.
            PreferenceUtils.sharedPreferences.edit().putBoolean("power connected", true).apply();
            if (PreferenceUtils.isSmartChargeEnabled()){
                // The boost screen opens only while a ServiceManager instance exists.
                // FLAG_ACTIVITY_NEW_TASK is required because the receiver's context is not an
                // Activity.
                if (ServiceManager.instance != null){
                    Log.d("check smart charge >>", "battery >>" +"44");

                    Intent intent2 = new Intent(context, SmartChargerBoostActivity.class);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent2);
                }
            }
        } else if (action.equals(Intent.ACTION_POWER_DISCONNECTED)) {
            // Clearing the flag stops battery-full notifications until the next power-connected
            // broadcast.
            PreferenceUtils.sharedPreferences.edit().putBoolean("power connected", false).apply();
        }
    }

}
