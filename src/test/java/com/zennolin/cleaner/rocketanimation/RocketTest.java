/*
 * Drives the rocket screen and the shortcut screen in Robolectric, moving the main looper's clock
 * by hand. The first test opens the rocket screen as a shortcut and checks that after seven
 * seconds the rocket has moved up and the screen is finishing. The second checks that the shortcut
 * screen starts the rocket screen within four seconds unless it was paused first.
 */
package com.zennolin.cleaner.rocketanimation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.activity.ShortcutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

/** C3: the shortcut boost hands over to the RAM boost rocket, which flies off the screen, then the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class RocketTest {

    @Test
    public void theRocketFliesOffAndTheScreenCloses() {
        // The isShortCut extra reaches the activity's field of the same name, which the next line
        // checks.
        RocketActivity activity = Robolectric.buildActivity(RocketActivity.class,
                new Intent().putExtra("isShortCut", true)).setup().get();
        assertTrue(activity.isShortCut);
        assertFalse(activity.isFinishing());
        // Seven seconds of fake time covers the whole flight; a negative getTranslationY means the
        // rocket view has moved up from where it was laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertTrue(activity.findViewById(R.id.rocket).getTranslationY() < 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theShortcutHandsOverToTheRocketUnlessLeftFirst() {
        // AsyncTasks run at once on the calling thread; the finally block puts the default
        // executor back so later tests are not affected.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The spinning icon's frames wait for the clock, so opening the screens takes no time.
        ShadowChoreographer.setPaused(true);
        try {
            ShortcutActivity stayed = Robolectric.buildActivity(ShortcutActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            assertEquals(RocketActivity.class.getName(), shadowOf(stayed).getNextStartedActivity().getComponent().getClassName());

            ActivityController<ShortcutActivity> left = Robolectric.buildActivity(ShortcutActivity.class).setup();
            // Runs only what is already due, without moving the clock, so the pause lands before
            // the four-second mark that the first screen reached.
            shadowOf(Looper.getMainLooper()).idle();
            left.pause();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            assertNull(shadowOf(left.get()).getNextStartedActivity());
        } finally {
            ShadowPausedAsyncTask.reset();
        }
    }
}
