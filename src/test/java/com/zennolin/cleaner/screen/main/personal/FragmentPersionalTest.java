/*
 * Opens the dashboard, switches to the personal tab with its bottom-navigation item, and taps two
 * rows on that tab. The test checks that the settings row starts SettingActivity and that the
 * share row starts a chooser wrapping a send intent. The pager's third page (index 2) holds the
 * tab's view.
 */
package com.zennolin.cleaner.screen.main.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.screen.main.MainActivity;
import com.zennolin.cleaner.screen.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentPersionalTest {

    @Test
    public void personalTabRowsOpenSettingsAndShare() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the dashboard finish its posted start-up work before the navigation click.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.navigation_persional).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Reads the page view after the idle, once the click's page switch has run.
        View tab = activity.pagerAdapter.getItem(2).getView();
        // Empties the started-activity queue, so the next intent read can only come from the row
        // clicked below.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // Drops what the dashboard started by itself.
        }

        tab.findViewById(R.id.ll_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        tab.findViewById(R.id.ll_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real share intent in EXTRA_INTENT, so the inner action is read
        // from there.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }
}
