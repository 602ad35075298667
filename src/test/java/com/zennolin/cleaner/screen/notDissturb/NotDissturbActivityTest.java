/*
 * Checks the quiet-hours screen and the time rule behind it. One test turns the switch on, which
 * enables both time rows. It then picks a start and an end time through the dialogs, checks the
 * stored values, and checks that a freshly opened screen shows them. The other test stores a
 * window around the current time and checks SystemUtil.isQuietTime with the feature off, with it
 * on, and with the window reversed. Both tests share the preferences that PreferenceUtils exposes.
 */
package com.zennolin.cleaner.screen.notDissturb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.utils.PreferenceUtils;
import com.zennolin.cleaner.utils.SystemUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class NotDissturbActivityTest {

    private static NotDissturbActivity open() {
        // Each call creates and fully sets up a new instance, so reopening reads only what was
        // saved.
        return Robolectric.buildActivity(NotDissturbActivity.class).setup().get();
    }

    /**
     * Clicking the row opens a TimePickerDialog. The helper sets the time on it and confirms with
     * the positive button. The idle after the confirm lets the save and the label update run
     * before any assertion.
     */
    private static void pickTime(NotDissturbActivity activity, int rowId, int hour, int minute) {
        activity.findViewById(rowId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void switchAndTimesAreStoredAsHourTimes100PlusMinuteAndShownAgain() {
        NotDissturbActivity activity = open();
        assertFalse(activity.swDND.isChecked());
        // The stop row starts disabled while the switch is off.
        assertFalse(activity.rlDNDStop.isEnabled());
        activity.findViewById(R.id.rlDND).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PreferenceUtils.isNotDissturbEnabled());
        assertTrue(activity.rlDNDStart.isEnabled() && activity.rlDNDStop.isEnabled());

        pickTime(activity, R.id.rl_DND_start, 23, 15);
        pickTime(activity, R.id.rl_DND_stop, 6, 5);
        // A time is stored as hour × 100 + minute. For example, 23:15 gives 23·100+15 = 2315, and
        // 6:05 gives 605, which also drops the hour's leading zero.
        assertEquals(2315, PreferenceUtils.sharedPreferences.getInt("not dissturb start", 0));
        assertEquals(605, PreferenceUtils.sharedPreferences.getInt("not dissturb end", 0));

        NotDissturbActivity reopened = open();
        assertTrue(reopened.swDND.isChecked());
        assertEquals("23:15", reopened.tvDNDStartSecond.getText().toString());
        // Reading 605 back, the screen pads it to two-digit fields, so it shows "06:05".
        assertEquals("06:05", reopened.tvDNDStopSecond.getText().toString());
    }

    @Test
    public void quietHoursAroundNowHoldBackNotificationsAcrossMidnight() {
        Calendar now = Calendar.getInstance();
        // Works in minutes since midnight, so the window can be placed relative to the clock.
        int minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        // Builds a window 90 minutes either side of now, wrapping at 1440 minutes. Example: at
        // 00:30 (30 minutes), start = (30+1440−90)%1440 = 1380, which is 23:00 and stored as 2300.
        // End = 120, which is 02:00 and stored as 200. The window therefore crosses midnight.
        int start = (minutes + 24 * 60 - 90) % (24 * 60);
        int end = (minutes + 90) % (24 * 60);
        PreferenceUtils.sharedPreferences.edit()
                .putInt("not dissturb start", start / 60 * 100 + start % 60)
                .putInt("not dissturb end", end / 60 * 100 + end % 60).apply();
        // Off: notifications may be posted at any time.
        assertTrue(SystemUtil.isQuietTime());
        PreferenceUtils.putBoolean("not dissturb", true);
        // With the feature on and now inside the window, the result flips to false.
        assertFalse(SystemUtil.isQuietTime());

        // The window from the end to the start (the rest of the day) does not hold now.
        PreferenceUtils.sharedPreferences.edit()
                .putInt("not dissturb start", end / 60 * 100 + end % 60)
                .putInt("not dissturb end", start / 60 * 100 + start % 60).apply();
        // Swapping start and end gives the complementary window, which excludes now, so the result
        // returns to true.
        assertTrue(SystemUtil.isQuietTime());
    }
}
