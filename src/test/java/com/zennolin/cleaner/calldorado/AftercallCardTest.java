/*
 * Checks that each shortcut card on the after-call screen starts MainActivity with deep-link
 * extras and closes the after-call screen. It then feeds the last of those intents back into
 * MainActivity and follows the started activities until the phone-boost screen opens with its
 * function extra.
 */
package com.zennolin.cleaner.calldorado;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calldorado.Calldorado;
import com.calldorado.ui.aftercall.CallerIdActivity;
import com.zennolin.cleaner.R;
import com.zennolin.cleaner.screen.main.MainActivity;
import com.zennolin.cleaner.screen.phoneboost.PhoneBoostActivity;
import com.zennolin.cleaner.utils.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The after-call card's shortcuts open the dashboard on their function. */
@RunWith(RobolectricTestRunner.class)
public class AftercallCardTest {

    @Test
    public void eachCardDeepLinksIntoTheDashboard() {
        // The Calldorado SDK hands back the app's own AftercallCustomView, so the card ids below
        // are found inside CallerIdActivity.
        assertTrue(Calldorado.getAftercallCustomView() instanceof AftercallCustomView);
        int[] cards = {R.id.cv_junk_cleaner, R.id.cv_cpu_cooler, R.id.cv_phone_boost};
        // values[i] is the click_value expected for cards[i]; the two arrays are paired by index.
        String[] values = {"CDO_JUNK_CLEANER", "CDO_CPU_COOLER", "CDO_PHONE_BOOST"};
        Intent intent = null;
        for (int i = 0; i < cards.length; i++) {
            // A new after-call activity is built on each pass, because every card click finishes
            // the activity it was pressed in.
            CallerIdActivity afterCall = Robolectric.buildActivity(CallerIdActivity.class).setup().get();
            afterCall.findViewById(cards[i]).performClick();
            // Taken from the application's started-activity queue; each call removes the intent it
            // returns.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
            assertTrue(intent.getBooleanExtra("fromCallRado", false));
            assertEquals("deeplink", intent.getStringExtra("click_type"));
            assertEquals(values[i], intent.getStringExtra("click_value"));
            assertTrue(afterCall.isFinishing());
        }

        // After the loop, intent holds the phone-boost card's intent (CDO_PHONE_BOOST), which is
        // then used to start the dashboard.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Intent boost;
        // MainActivity can start other activities first, so the loop drops intents until the
        // PhoneBoostActivity one appears; if the queue runs dry, a null intent ends the test with
        // an exception.
        do {
            boost = shadowOf(main).getNextStartedActivity();
        } while (boost.getComponent() == null || !PhoneBoostActivity.class.getName().equals(boost.getComponent().getClassName()));
        // The deep-link value CDO_PHONE_BOOST arrives at the boost screen as
        // Config.FUNCTION.PHONE_BOOST.
        assertEquals(Config.FUNCTION.PHONE_BOOST, boost.getSerializableExtra("data open boost screen"));
    }
}
