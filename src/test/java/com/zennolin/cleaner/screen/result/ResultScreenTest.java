/*
 * Checks the result screen shown after a function finishes. The screen is opened with the finished
 * function's id and suggests every other function. Tapping a suggestion sends the choice to the
 * dashboard. The first test covers the case with no dashboard running: a new MainActivity is
 * started with the function id and then opens the function. The second test covers a dashboard
 * already running: that dashboard opens the function itself, and no second one is started. The
 * started helper drains a shadow's started-activity queue, so the queue is empty before the step
 * being checked.
 */
package com.zennolin.cleaner.screen.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zennolin.cleaner.screen.main.MainActivity;
import com.zennolin.cleaner.screen.phoneboost.PhoneBoostActivity;
import com.zennolin.cleaner.utils.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The result screen lists the other functions; a tap reaches the dashboard, which opens it. */
@RunWith(RobolectricTestRunner.class)
public class ResultScreenTest {

    private ResultAcitvity open(Config.FUNCTION done) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultAcitvity.class)
                .putExtra("data open result screen", done.id);
        return Robolectric.buildActivity(ResultAcitvity.class, intent).setup().get();
    }

    /** Taps the suggestion for the function, as a user would on its row. */
    private void tap(ResultAcitvity result, Config.FUNCTION function) {
        // Finds the row by the function's index in the adapter's list, so the test does not depend
        // on a fixed row order.
        int position = result.adapter.functions.indexOf(function);
        result.rcvFunctionSuggest.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static List<String> started(Activity activity) {
        List<String> names = new ArrayList<>();
        // Drains the queue until it is empty. An intent without a component, such as an implicit
        // action, is recorded by its action instead.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            names.add(intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName());
        }
        return names;
    }

    @Test
    public void aloneItStartsTheDashboardWithTheFunctionId() {
        ResultAcitvity result = open(Config.FUNCTION.JUNK_FILES);
        assertEquals("Junk Files", result.tvToolbar.getText().toString());
        // The finished function is removed from the suggestions, so the adapter holds one fewer
        // than SUGGESTIONS.
        assertEquals(ResultAcitvity.SUGGESTIONS.length - 1, result.adapter.getItemCount());
        assertFalse(result.adapter.functions.contains(Config.FUNCTION.JUNK_FILES));

        tap(result, Config.FUNCTION.CPU_COOLER);
        Intent dashboard = shadowOf(result).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), dashboard.getComponent().getClassName());
        // The dashboard gets the chosen function's id in the "data open function" extra. A default
        // of 0 is returned if the extra is missing.
        assertEquals(Config.FUNCTION.CPU_COOLER.id, dashboard.getIntExtra("data open function", 0));
        assertTrue(result.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, dashboard).setup().get();
        // Building MainActivity from that intent makes it open the CPU cooler, which is a
        // PhoneBoostActivity screen.
        assertTrue(started(main).contains(PhoneBoostActivity.class.getName()));
    }

    @Test
    public void withTheDashboardOpenItHandsTheFunctionToIt() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Drains what the dashboard started on its own, so the later read only sees what the tap
        // caused.
        started(controller.get());
        ResultAcitvity result = open(Config.FUNCTION.JUNK_FILES);
        tap(result, Config.FUNCTION.POWER_SAVING);
        // Reads the started activities from the running dashboard's shadow, which shows that the
        // existing dashboard did the launch.
        List<String> started = started(controller.get());
        assertTrue(started.contains(PhoneBoostActivity.class.getName()));
        assertFalse("no second dashboard", started.contains(MainActivity.class.getName()));
        // Tears the live dashboard down, so it does not stay registered after the test.
        controller.pause().stop().destroy();
    }
}
