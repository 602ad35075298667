/*
 * Checks the app-lock rules end to end: whether Lockservice asks for the password after a brief
 * exit, how a new PIN is confirmed, and how a pattern is created and then checked. Each test
 * builds the real service or activity under Robolectric and reads the results back through
 * DataBaseHandler or DataHandler, which share the app's stored settings.
 */
package com.zennolin.cleaner.applockapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.lock.activities.lock.GestureCreateLockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class LockRulesTest {

    /**
     * Robolectric's application; every settings handler in these tests is built from it, so they
     * all read and write the same store.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void briefExitSkipsTheLockOnlyInsideItsWindow() {
        // create() runs the service's onCreate before show_password_dialog is called; destroy() at
        // the end closes the same lifecycle.
        ServiceController<Lockservice> controller = Robolectric.buildService(Lockservice.class).create();
        Lockservice service = controller.get();
        DataBaseHandler settings = new DataBaseHandler(app);
        long now = System.currentTimeMillis();

        assertTrue(service.show_password_dialog(app));              // "always lock"
        // Worked trace: the last exit 20000 ms ago is inside the 30-second window, so the prompt
        // is skipped; at 31000 ms it is outside, so the prompt returns.
        settings.setBriefExitTime(2);                                // 30 seconds
        settings.setLastExitTime(now - 20000);
        // The static flag is raised first so the next assertions can show that skipping the prompt
        // lowers it again.
        Lockservice.password_enable = true;
        assertFalse(service.show_password_dialog(app));
        assertFalse(Lockservice.password_enable);
        settings.setLastExitTime(now - 31000);
        assertTrue(service.show_password_dialog(app));

        settings.setBriefExitTime(6);                                // until the screen turns off
        // With option 6 the answer follows the stored screen status: a false status skips the
        // prompt, and setting it back to true brings the prompt back.
        settings.setScreenStatus(false);
        assertFalse(service.show_password_dialog(app));
        settings.setScreenStatus(true);
        assertTrue(service.show_password_dialog(app));
        // Ends the service lifecycle that was started by create().
        controller.destroy();
    }

    @Test
    public void newPinMustBeEnteredTheSameTwice() {
        // PinLock is started with the "key" extra set to "3", and setup() takes it through resume
        // before any digits are pressed.
        PinLock page = Robolectric.buildActivity(PinLock.class, new Intent().putExtra("key", "3")).setup().get();
        // AppLockTest.press types the digits in; the two entries differ on purpose.
        AppLockTest.press(page, "1234");
        AppLockTest.press(page, "5678");
        assertFalse(page.isFinishing());
        // A mismatch stores nothing, so get_pin still reports "NA" and the page stays open showing
        // the mismatch title.
        assertEquals("NA", new DataHandler(app).get_pin(app));
        assertEquals(app.getString(R.string.pin_mismatch), ((TextView) page.findViewById(R.id.pin_title)).getText().toString());
    }

    @Test
    public void patternIsSetTwiceThenOnlyTheSameOneOpens() {
        // Maps dot number d (1 to 9) to its view id at index d - 1.
        int[] dots = {R.id.pattern_1, R.id.pattern_2, R.id.pattern_3, R.id.pattern_4, R.id.pattern_5,
                R.id.pattern_6, R.id.pattern_7, R.id.pattern_8, R.id.pattern_9};
        GestureCreateLockActivity create = Robolectric.buildActivity(GestureCreateLockActivity.class).setup().get();
        // A three-dot pattern (1-5-9) is refused with the pattern_short title, so nothing is saved
        // yet.
        for (int d : new int[]{1, 5, 9}) create.findViewById(dots[d - 1]).performClick();
        create.findViewById(R.id.pattern_ok).performClick();
        assertEquals(app.getString(R.string.pattern_short), ((TextView) create.findViewById(R.id.pattern_title)).getText().toString());
        // The first round draws the four-dot pattern and the second round confirms it; only
        // matching rounds finish the activity.
        for (int round = 0; round < 2; round++) {
            for (int d : new int[]{1, 5, 9, 6}) create.findViewById(dots[d - 1]).performClick();
            create.findViewById(R.id.pattern_ok).performClick();
        }
        assertTrue(create.isFinishing());
        DataBaseHandler settings = new DataBaseHandler(app);
        // The pattern is stored as its dot numbers in order, so 1-5-9-6 becomes "1596", and the
        // lock type becomes 1.
        assertEquals("1596", settings.getPattern());
        assertEquals(1, settings.getLockType());

        // The check screen is started with the "key" extra set to "4"; a wrong pattern (1-5-9-8)
        // leaves it open, and only the stored 1-5-9-6 finishes it.
        PasswordActivity check = Robolectric.buildActivity(PasswordActivity.class, new Intent().putExtra("key", "4")).setup().get();
        for (int d : new int[]{1, 5, 9, 8}) check.findViewById(dots[d - 1]).performClick();
        check.findViewById(R.id.pattern_ok).performClick();
        assertFalse(check.isFinishing());
        for (int d : new int[]{1, 5, 9, 6}) check.findViewById(dots[d - 1]).performClick();
        check.findViewById(R.id.pattern_ok).performClick();
        assertTrue(check.isFinishing());
    }
}
