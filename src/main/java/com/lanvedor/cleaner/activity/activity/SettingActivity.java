/*
 * Settings screen: a switch stores the notification flag in CleanerPreferences, and two rows each
 * open a picker dialog. In each picker, selection 0, 1 or 2 sets a Daily/Weekly/Monthly label and
 * registers a repeating alarm that broadcasts to a receiver. The frequency picker targets
 * DailyAlarmReceiver and labels fileSizeText. The reminder picker targets
 * AlarmManagerBroadCastReceiver and labels fileCountText. Each alarm first fires delaySeconds
 * after the pick, and the ad layout is hidden six seconds after creation.
 */
package com.lanvedor.cleaner.activity.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.zennolin.cleaner.R;
import com.lanvedor.cleaner.activity.base.BaseActivity;
import com.lanvedor.cleaner.activity.helper.CleanerPreferences;
import com.lanvedor.cleaner.activity.receiver.AlarmManagerBroadCastReceiver;
import com.lanvedor.cleaner.activity.receiver.DailyAlarmReceiver;

import cleaner.data.media.tools.dialog.FrequencyPickerDialog;
import cleaner.data.media.tools.dialog.ReminderPickerDialog;

public class SettingActivity extends BaseActivity {
    private RelativeLayout dailyNotiLayout, totalCountLayout, adsLayout;
    private SwitchCompat toggleSwitch;
    private CleanerPreferences settingsHelper;
    private TextView fileCountText, fileSizeText;
    private AlarmManager alarmManager;
    /**
     * Holds the reminder picker's last PendingIntent; the frequency picker uses a local one
     * instead.
     */
    private PendingIntent pendingIntent;
    /**
     * Seconds until the first alarm; multiplied by 1000, it gives 60 × 1000 = 60,000 ms after the
     * selection.
     */
    private int delaySeconds = 1 * 60;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_layout);

        dailyNotiLayout = findViewById(R.id.daily_noti_click);
        totalCountLayout = findViewById(R.id.total_count_setting);
        toggleSwitch = findViewById(R.id.toggleButton);
        fileSizeText = findViewById(R.id.txt_file_size);
        fileCountText = findViewById(R.id.txt_file_count);
        adsLayout = findViewById(R.id.ads_layout);
        LinearLayout adContainer = findViewById(R.id.adsbanner);
        settingsHelper = new CleanerPreferences(SettingActivity.this);


        // This Handler uses the main thread's looper because onCreate runs there. After 6000 ms it
        // hides the ad area whether or not an ad loaded.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adsLayout.setVisibility(View.GONE);
            }
        }, 6000);

        // Each toggle immediately writes the new state to preferences; nothing is scheduled or
        // cancelled here.
        toggleSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // on
                    settingsHelper.setNotificationEnabled(true);
                } else {
                    // off
                    settingsHelper.setNotificationEnabled(false);

                }
            }
        });

        totalCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FrequencyPickerDialog frequencyPickerDialog = new FrequencyPickerDialog(SettingActivity.this, new FrequencyPickerDialog.FrequencyPickerListener() {
                    @Override
                    public void onFrequencySelected(int selection) {
                        // Any selection other than 0, 1 or 2 changes neither the label nor the
                        // alarms.
                        if (selection == 0) {
                            fileSizeText.setText("Daily");

                            Intent myIntent = new Intent(SettingActivity.this, DailyAlarmReceiver.class);
                            myIntent.setAction(Intent.ACTION_MAIN);
                            myIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            // PendingIntents match on action, component and request code, so every
                            // branch here yields the same PendingIntent. setRepeating with an
                            // equal one replaces the earlier alarm: picking Weekly after Daily
                            // leaves one weekly alarm.
                            PendingIntent broadcast = PendingIntent.getBroadcast(SettingActivity.this, 0, myIntent, 0);

                            alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                            // ELAPSED_REALTIME counts from boot and does not wake a sleeping
                            // device; a due alarm fires when it next wakes. INTERVAL_DAY is
                            // 86,400,000 ms.
                            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + delaySeconds * 1000, AlarmManager.INTERVAL_DAY, broadcast);
                            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME,
                                    SystemClock.elapsedRealtime() + delaySeconds * 1000,
                                    AlarmManager.INTERVAL_DAY,
                                    broadcast);


                        } else if (selection == 1) {

                            fileSizeText.setText("Weekly");

                            Intent myIntent = new Intent(SettingActivity.this, DailyAlarmReceiver.class);
                            myIntent.setAction(Intent.ACTION_MAIN);
                            myIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            PendingIntent broadcast = PendingIntent.getBroadcast(SettingActivity.this, 0, myIntent, 0);

                            alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                            // Interval is 86,400,000 × 7 = 604,800,000 ms. INTERVAL_DAY is a long,
                            // so the product does not overflow.
                            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME,
                                    SystemClock.elapsedRealtime() + delaySeconds * 1000,
                                    AlarmManager.INTERVAL_DAY * 7,
                                    broadcast);
                        } else if (selection == 2) {

                            fileSizeText.setText("Monthly");

                            Intent myIntent = new Intent(SettingActivity.this, DailyAlarmReceiver.class);
                            myIntent.setAction(Intent.ACTION_MAIN);
                            myIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            PendingIntent broadcast = PendingIntent.getBroadcast(SettingActivity.this, 0, myIntent, 0);

                            alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                            // A fixed 30 days, 2,592,000,000 ms, not a calendar month.
                            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + delaySeconds * 1000, AlarmManager.INTERVAL_DAY * 30, broadcast);

                        }
                    }
                });
                frequencyPickerDialog.show();
            }
        });

        dailyNotiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This picker's intents name a different receiver than the frequency picker's, so
                // its alarm never replaces theirs and both can run at once.
                ReminderPickerDialog reminderPickerDialog = new ReminderPickerDialog(SettingActivity.this, new ReminderPickerDialog.ReminderPickerListener() {
                    @Override
                    public void onReminderSelected(int selection) {

                        String log = "Hello onCallSelected  " + selection;
                        if (selection == 0) {
                            fileCountText.setText("Daily");

                            Intent myIntent = new Intent(SettingActivity.this, AlarmManagerBroadCastReceiver.class);
                            myIntent.setAction(Intent.ACTION_MAIN);
                            myIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            // Stored in the field, so the most recent reminder PendingIntent stays
                            // reachable from the activity.
                            pendingIntent = PendingIntent.getBroadcast(SettingActivity.this, 0, myIntent, 0);

                            alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + delaySeconds * 1000, AlarmManager.INTERVAL_DAY, pendingIntent);

                        } else if (selection == 1) {
                            fileCountText.setText("Weekly");
                            Intent myIntent = new Intent(SettingActivity.this, AlarmManagerBroadCastReceiver.class);
                            myIntent.setAction(Intent.ACTION_MAIN);
                            myIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            pendingIntent = PendingIntent.getBroadcast(SettingActivity.this, 0, myIntent, 0);

                            alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + delaySeconds * 1000, AlarmManager.INTERVAL_DAY * 7, pendingIntent);


                        } else if (selection == 2) {
                            fileCountText.setText("Monthly");
                            Intent myIntent = new Intent(SettingActivity.this, AlarmManagerBroadCastReceiver.class);
                            myIntent.setAction(Intent.ACTION_MAIN);
                            myIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            pendingIntent = PendingIntent.getBroadcast(SettingActivity.this, 0, myIntent, 0);

                            alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                            // Same 30-day interval as the monthly frequency alarm, here for the
                            // reminder receiver.
                            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + delaySeconds * 1000, AlarmManager.INTERVAL_DAY * 30, pendingIntent);
                        }
                    }
                });
                reminderPickerDialog.show();
            }
        });

    }


}
