/*
 * Reacts to a pick in the reminder interval list: it shows the chosen label on the settings
 * screen, maps the position to a day count in preferences, then schedules or cancels the junk file
 * alarm.
 */
package app.ui.listeners.settings;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.zennolin.cleaner.screen.setting.SettingActivity;
import com.zennolin.cleaner.utils.AlarmUtils;
import com.zennolin.cleaner.utils.PreferenceUtils;
import com.zennolin.cleaner.utils.Toolbox;

import java.util.Objects;

/* Applies the chosen reminder interval for cleaning junk files */
public final class RemindTimeListener implements DialogInterface.OnClickListener {
    public final SettingActivity settingActivity;
    public final ArrayAdapter adapter;

    public final void onClick(DialogInterface dialog, int which) {
        SettingActivity activity = this.settingActivity;
        ArrayAdapter items = this.adapter;
        Objects.requireNonNull(activity);
        String item = (String) items.getItem(which);
        activity.tvTimeRemind.setText(item);
        // Positions map to 1, 3, 7 and 0 days; for example which = 2 stores 7. A position past 3
        // stores nothing, but its label is still shown and the alarm is still checked again.
        if (which == 0) {
            PreferenceUtils.setRemindInterval(1);
        } else if (which == 1) {
            PreferenceUtils.setRemindInterval(3);
        } else if (which == 2) {
            PreferenceUtils.setRemindInterval(7);
        } else if (which == 3) {
            PreferenceUtils.setRemindInterval(0);
        }
        // If getCleanJunkDays returns zero, the "alarm junk file" alarm is cancelled. Any other
        // value sets it again with the delay from getAlarmDelay(true).
        if (PreferenceUtils.getCleanJunkDays() != 0) {
            AlarmUtils.setAlarm(activity, "alarm junk file", Toolbox.getAlarmDelay(true));
        } else {
            AlarmUtils.cancelAlarm(activity, "alarm junk file");
        }
    }

    public RemindTimeListener(SettingActivity settingActivity, ArrayAdapter adapter) {
        super();
        this.settingActivity = settingActivity;
        this.adapter = adapter;
    }
}
