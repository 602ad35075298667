/*
 * onCreate reads each stored preference into its switch and into the junk-reminder row, and
 * onResume reads the quiet-hours row again. Every tap arrives at click, which branches on the view
 * id. The three switches that need a permission are set back to off and handed to a task. The
 * three reminder switches arm or cancel an alarm and store the delay, and the other rows start a
 * service, a dialog or another screen. The caller-ID row requests phone permissions with
 * requestCode, and onRequestPermissionsResult either asks again through a dialog or starts the
 * SDK. Any exception in click is caught and printed, so a failing branch leaves the screen open.
 */
package com.zennolin.cleaner.screen.setting;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import butterknife.ButterKnife;

import com.calldorado.Calldorado;
import com.zennolin.cleaner.R;
import com.zennolin.cleaner.screen.BaseActivity;
import com.zennolin.cleaner.screen.listAppSelect.AppSelectActivity;
import com.zennolin.cleaner.screen.main.MainActivity;
import com.zennolin.cleaner.screen.notDissturb.NotDissturbActivity;
import com.zennolin.cleaner.service.ServiceManager;
import com.zennolin.cleaner.utils.AlarmUtils;
import com.zennolin.cleaner.utils.Config;
import com.zennolin.cleaner.utils.PreferenceUtils;

import engine.app.adshandler.AHandler;

import app.ui.listeners.settings.CancelDialogListener;
import app.ui.listeners.settings.HideNotificationListener;
import app.ui.listeners.settings.InstallScanTask;
import app.ui.listeners.settings.NotificationDialogListener;
import app.ui.listeners.settings.OverlayCallbackListener;
import app.ui.listeners.settings.OverlayPermissionTask;
import app.ui.listeners.settings.PermissionDialogListener;
import app.ui.listeners.settings.RemindTimeListener;
import app.ui.listeners.settings.UninstallScanTask;

/**
 * The settings screen: scan on install / uninstall, real-time protection, the reminders, the
 * quick-action notification, the junk reminder interval, quiet hours and the caller-ID settings.
 * Each switch writes its preference and shows it again when the screen opens.
 */
public class SettingActivity extends BaseActivity {

    /** The phone-permission request of the caller-ID row. */
    public static int requestCode = 172;

    /** The reminders are armed this far ahead, the interval AlarmReceiver re-arms them with. */
    public static final long REMINDER_DELAY = 30L * 60 * 1000;

    /**
     * hasPhonePermission needs both of these granted, and the caller-ID row requests them
     * together.
     */
    public static final String[] PHONE_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE};

    public ImageView imBack;
    public TextView tvToolbar;
    public SwitchCompat swUninstall;
    public SwitchCompat swInstall;
    public SwitchCompat swPhoneBoost;
    public SwitchCompat swCpuCooler;
    public SwitchCompat swBatterySave;
    public SwitchCompat swProtectRealTime;
    public SwitchCompat swNotificationToggle;
    public TextView tvTimeRemind;
    public TextView tvTimeDnd;
    public LinearLayout bannerAds;
    public RelativeLayout cdoManage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this, getWindow().getDecorView());
        imBack.setVisibility(View.VISIBLE);
        imBack.setColorFilter(ContextCompat.getColor(this, R.color.color_222222), PorterDuff.Mode.SRC_IN);
        tvToolbar.setText(getString(R.string.settings_title));
        tvToolbar.setTextColor(ContextCompat.getColor(this, R.color.color_222222));
        bannerAds.addView(AHandler.getInstance().getBannerView(this));

        swUninstall.setChecked(PreferenceUtils.isScanUninstallEnabled());
        swInstall.setChecked(PreferenceUtils.isScanInstallEnabled());
        // A reminder counts as on when its stored time is non-zero; setReminder returns 0 when a
        // switch is turned off.
        swPhoneBoost.setChecked(PreferenceUtils.sharedPreferences.getLong("time alarm phone boost", 0L) != 0L);
        swCpuCooler.setChecked(PreferenceUtils.sharedPreferences.getLong("time alarm cpu cooller", 0L) != 0L);
        swBatterySave.setChecked(PreferenceUtils.sharedPreferences.getLong("time alarm battery save", 0L) != 0L);
        swProtectRealTime.setChecked(PreferenceUtils.getBoolean("protection real time"));
        swNotificationToggle.setChecked(PreferenceUtils.isServiceEnabled());
        // remindPosition turns the stored day count into an index into this array, so the array
        // must keep the order 1, 3, 7 days, off.
        tvTimeRemind.setText(getResources().getStringArray(R.array.junk_remind_times)[remindPosition()]);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Quiet hours are changed on their own screen, so the row is read again on return.
        if (PreferenceUtils.isNotDissturbEnabled()) {
            // Example: a start of 2230 and a stop of 700 show as "22:30 - 07:00".
            tvTimeDnd.setText(formatTime(PreferenceUtils.getDndStartTime()) + " - " + formatTime(PreferenceUtils.getDndStopTime()));
        } else {
            tvTimeDnd.setText(getString(R.string.off));
        }
    }

    /** A switch has already changed its state when its click arrives here. */
    public void click(View view) {
        try {
            switch (view.getId()) {
                case R.id.sw_uninstall_scan:
                    // Turned on by the task once storage access is held.
                    if (swUninstall.isChecked()) {
                        // Undoes the user's toggle, so the switch stays off unless the task turns
                        // it on.
                        swUninstall.setChecked(false);
                        runIfStorageAccess(new UninstallScanTask(this));
                    } else {
                        // Turning the scan off needs no permission, so it is stored at once.
                        PreferenceUtils.putBoolean("scan uninstaill apk", false);
                    }
                    break;
                case R.id.sw_install_scan:
                    if (swInstall.isChecked()) {
                        // Same pattern as the uninstall scan: the switch stays off until
                        // InstallScanTask turns it on.
                        swInstall.setChecked(false);
                        runIfStorageAccess(new InstallScanTask(this));
                    } else {
                        PreferenceUtils.putBoolean("scan isntall apk", false);
                    }
                    break;
                case R.id.sw_protection_real_time:
                    if (swProtectRealTime.isChecked()) {
                        swProtectRealTime.setChecked(false);
                        // Turning real-time protection on waits on overlay access;
                        // OverlayPermissionTask is what can switch it back on.
                        runIfOverlayAccess(new OverlayPermissionTask(this));
                    } else {
                        PreferenceUtils.putBoolean("protection real time", false);
                    }
                    break;
                case R.id.sw_phone_boost:
                    // setReminder arms or cancels the alarm named by the string and returns the
                    // delay to store (0 when off), which onCreate reads back as the switch state.
                    PreferenceUtils.setTimeAlarmPhoneBoost(setReminder(swPhoneBoost, "alarm phone boost"));
                    break;
                case R.id.sw_cpu_cooler:
                    PreferenceUtils.setTimeAlarmCpuCooler(setReminder(swCpuCooler, "alarm cpu cooler"));
                    break;
                case R.id.sw_battery_save:
                    PreferenceUtils.setTimeAlarmBatterySave(setReminder(swBatterySave, "alarm battery save"));
                    break;
                case R.id.sw_notificaiton_toggle:
                    if (swNotificationToggle.isChecked()) {
                        // The preference is written before the foreground service is started.
                        PreferenceUtils.putBoolean("show hide notification manager", true);
                        ContextCompat.startForegroundService(this, new Intent(this, ServiceManager.class));
                    } else {
                        // Turning the notification off is confirmed first; setCancelable(false)
                        // means only the Turn off or Cancel button closes the dialog.
                        new AlertDialog.Builder(this)
                                .setMessage(R.string.hide_notification_message)
                                .setPositiveButton(R.string.turn_off, new HideNotificationListener(this))
                                .setNegativeButton(R.string.cancel, new NotificationDialogListener(this))
                                .setCancelable(false)
                                .show();
                    }
                    break;
                case R.id.rl_cdo_manage:
                    // Caller-ID settings open only when both phone permissions are held; otherwise
                    // the request goes out and onRequestPermissionsResult continues from there.
                    if (hasPhonePermission()) {
                        Calldorado.createCalldoradoSettingsActivity(this);
                    } else {
                        ActivityCompat.requestPermissions(this, PHONE_PERMISSIONS, requestCode);
                    }
                    break;
                case R.id.ll_app_protected:
                    // Apps that boost never stops (PreferenceUtils.getProtectedApps).
                    AppSelectActivity.start(this, AppSelectActivity.TYPE_SCREEN.IGNORE);
                    break;
                case R.id.ll_ignore_list:
                    // Apps the antivirus does not scan (PreferenceUtils.getIgnoredPackages).
                    AppSelectActivity.start(this, AppSelectActivity.TYPE_SCREEN.WHILE_LIST_VIRUS);
                    break;
                case R.id.ll_create_shortcut:
                    createShortcut();
                    break;
                case R.id.ll_junk_reminder:
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.select_dialog_singlechoice,
                            getResources().getStringArray(R.array.junk_remind_times));
                    new AlertDialog.Builder(this)
                            .setTitle(R.string.junk_reminder)
                            .setSingleChoiceItems(adapter, remindPosition(), new RemindTimeListener(this, adapter))
                            .setPositiveButton(R.string.ok, null)
                            .show();
                    break;
                case R.id.ll_dissturb:
                    startActivity(new Intent(this, NotDissturbActivity.class));
                    break;
            }
        } catch (Exception e) {
            // Catches every exception from the branches above, so a failing tap is printed and the
            // activity stays open.
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result, which happens when the request is interrupted, and any other request
        // code are ignored.
        if (grantResults.length > 0 && requestCode == SettingActivity.requestCode) {
            // Both permissions are checked again rather than read from grantResults, so one
            // refused permission is enough to take the dialog branch.
            if (!hasPhonePermission()) {
                // shouldShowRationale decides which of the two headers the dialog shows.
                String header = shouldShowRationale(permissions) ? getString(R.string.permission_header_cdo)
                        : getString(R.string.dont_ask_permission_header_cdo);
                new AlertDialog.Builder(this).setMessage(header)
                        .setPositiveButton(R.string.grant, new PermissionDialogListener(this, permissions))
                        .setNegativeButton(R.string.deny, CancelDialogListener.INSTANCE)
                        .create().show();
            } else {
                // The SDK starts once its overlay may be drawn.
                Calldorado.d(this, new OverlayCallbackListener(this));
            }
        }
    }

    public final boolean hasPhonePermission() {
        // Returns false at the first permission not granted, and true only when all of them are
        // granted.
        for (String permission : PHONE_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Arms the reminder when its switch is on and cancels it otherwise; returns the delay stored. */
    public final long setReminder(SwitchCompat reminderSwitch, String alarm) {
        // Example: with the switch on, the alarm is set 30 minutes (1,800,000 ms) ahead and
        // 1,800,000 is returned; with it off, the alarm is cancelled and 0 is returned.
        if (reminderSwitch.isChecked()) {
            AlarmUtils.setAlarm(this, alarm, REMINDER_DELAY);
            return REMINDER_DELAY;
        }
        AlarmUtils.cancelAlarm(this, alarm);
        return 0L;
    }

    /** The dialog position of the stored interval, in RemindTimeListener's order: 1, 3, 7 days, off. */
    public final int remindPosition() {
        // Example: a stored value of 3, or any value other than 1, 7 or 0, maps to position 1.
        switch (PreferenceUtils.getCleanJunkDays()) {
            case 1:
                return 0;
            case 7:
                return 2;
            case 0:
                return 3;
            default:
                return 1;
        }
    }

    /** Pins a launcher shortcut that opens the dashboard on phone boost. */
    public final void createShortcut() {
        Intent intent = new Intent(this, MainActivity.class);
        // ShortcutManager requires a shortcut's intent to carry an action, hence ACTION_VIEW.
        intent.setAction(Intent.ACTION_VIEW);
        // The extra carries the function's id, for MainActivity to read when the shortcut opens
        // it.
        intent.putExtra("data open function", Config.FUNCTION.PHONE_BOOST.id);
        // The fixed id "shortcut boost" means any later request refers to the same shortcut.
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(this, "shortcut boost")
                .setShortLabel(getString(R.string.optimize_shortcutname))
                .setIcon(IconCompat.createWithResource(this, R.drawable.status_app_icon))
                .setIntent(intent)
                .build();
        // With a null callback, nothing reports whether the user pinned it; on launchers without
        // pin support the call returns false and nothing is shown.
        ShortcutManagerCompat.requestPinShortcut(this, shortcut, null);
    }

    public static String formatTime(int time) {
        // time is an HHMM int. Example: 930 becomes "09:30" and 2215 becomes "22:15".
        return String.format("%02d:%02d", time / 100, time % 100);
    }
}
