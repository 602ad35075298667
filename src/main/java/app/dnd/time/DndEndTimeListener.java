/*
 * Saves the chosen do-not-disturb end time to shared preferences and shows it as HH:mm in the
 * end-time text view.
 */
package app.dnd.time;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.zennolin.cleaner.screen.notDissturb.NotDissturbActivity;
import com.zennolin.cleaner.utils.PreferenceUtils;

public final class DndEndTimeListener
        implements TimePickerDialog.OnTimeSetListener {
    public final NotDissturbActivity activity;
    @Override
    public final void onTimeSet(TimePicker picker, int hour, int minute) {
        // Stored as hour * 100 + minute
        PreferenceUtils.sharedPreferences.edit().putInt("not dissturb end", hour * 100 + minute).apply();
        // For example, 7:05 PM arrives as hour 19 and minute 5, is saved as 1905 and shown as
        // "19:05"; apply does not wait for the write to finish.
        String hourText = String.format("%02d", Integer.valueOf(hour));
        String minuteText = String.format("%02d", Integer.valueOf(minute));
        this.activity.tvDNDStopSecond.setText(hourText + ":" + minuteText);
    }

    public DndEndTimeListener(NotDissturbActivity activity) {
        this.activity = activity;
    }
}
