/*
 * Drives the old settings screen and its do-not-disturb page, writing BatteryPreference values
 * before each screen opens and reading them back after taps. The settings screen reflects the
 * stored switch and DND state when created, while the DND page writes its flag and picked times
 * straight back as the user changes them.
 */
package com.zennolin.cleaner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.preference.BatteryPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The old settings screen and its do-not-disturb page. */
@RunWith(RobolectricTestRunner.class)
public class OldSettingsTest {
    /**
     * One application context for test and screens, so preferences written here are the ones the
     * screens read.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void switchWritesItsPreferenceAndDndRowOpensDndPage() {
        // Starting from off lets the click below prove the switch turns on and writes through at
        // once.
        new BatteryPreference(context).setHighJunkSwitch(false);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SwitchCompat highJunk = activity.findViewById(R.id.high_junk_switch);
        assertFalse(highJunk.isChecked());

        highJunk.performClick();
        assertTrue(new BatteryPreference(context).getHighJunkSwitch());

        activity.findViewById(R.id.dnd_layout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DNDActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void dndRowShowsTheStoredHoursOnlyWhileDndIsOn() {
        BatteryPreference preference = new BatteryPreference(context);
        preference.setDNDService(false);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // With DND off the end label reads Off and the start label is hidden but keeps its space,
        // INVISIBLE rather than GONE.
        assertEquals("Off", ((TextView) activity.findViewById(R.id.endTime)).getText().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.startTime).getVisibility());

        preference.setDNDService(true);
        preference.setStartTime("23:15");
        // A fresh screen is built so the changed values are read when it is created.
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("23:15", ((TextView) activity.findViewById(R.id.startTime)).getText().toString());
        // Only the start time was stored, so 07:00 is the end time shown when none is stored.
        assertEquals("07:00", ((TextView) activity.findViewById(R.id.endTime)).getText().toString());
    }

    @Test
    public void dndSwitchOnStoresTheFlagAndPickedHoursAsHhMm() {
        new BatteryPreference(context).setDNDService(false);
        DNDActivity activity = Robolectric.buildActivity(DNDActivity.class).setup().get();
        TimePicker start = activity.findViewById(R.id.startTimePicker);
        // The pickers are disabled while DND is off and enabled by the switch.
        assertFalse(start.isEnabled());

        activity.findViewById(R.id.dndswitch).performClick();
        assertTrue(new BatteryPreference(context).getDNDService());
        assertTrue(start.isEnabled());
        assertEquals("On", ((TextView) activity.findViewById(R.id.txt)).getText().toString());

        // Hour 9 and minute 5 are stored at once, without a save step, as two-digit HH:mm, 09:05.
        start.setHour(9);
        start.setMinute(5);
        assertEquals("09:05", new BatteryPreference(context).getStartTime());
    }

    @Test
    public void dndOffCoversThePickersWithAHint() {
        new BatteryPreference(context).setDNDService(false);
        DNDActivity activity = Robolectric.buildActivity(DNDActivity.class).setup().get();
        // With DND off a tap on the layer over the pickers shows a toast hint instead of reaching
        // them.
        activity.findViewById(R.id.translayout).performClick();
        assertEquals(activity.getString(R.string.dndToast), ShadowToast.getTextOfLatestToast());
    }
}
