/*
 * Stores the picked do-not-disturb start time in shared preferences and writes it, zero-padded,
 * into the start-time text view.
 */
package app.dnd.time;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.zennolin.cleaner.screen.notDissturb.NotDissturbActivity;
import com.zennolin.cleaner.utils.PreferenceUtils;

public final class DndStartTimeListener implements
        TimePickerDialog.OnTimeSetListener {
    public final NotDissturbActivity activity;
    @Override
    public final void onTimeSet(TimePicker picker, int hour, int minute) {
        // Stored as hour * 100 + minute
        PreferenceUtils.sharedPreferences.edit().putInt("not dissturb start", hour * 100 + minute).apply();
        // For example, hour 8 and minute 30 are saved as 830 and shown as "08:30"; padding keeps
        // single digits two wide.
        String hourText = String.format("%02d", Integer.valueOf(hour));
        String minuteText = String.format("%02d", Integer.valueOf(minute));
        this.activity.tvDNDStartSecond.setText(hourText + ":" + minuteText);
    }

    public DndStartTimeListener(NotDissturbActivity activity) {
        this.activity = activity;
    }
}
