package com.zennolin.cleaner.rocketanimation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zennolin.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** C3: the RAM boost rocket flies off the screen, then the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class RocketTest {

    @Test
    public void theRocketFliesOffAndTheScreenCloses() {
        RocketActivity activity = Robolectric.buildActivity(RocketActivity.class,
                new Intent().putExtra("isShortCut", true)).setup().get();
        assertTrue(activity.isShortCut);
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertTrue(activity.findViewById(R.id.rocket).getTranslationY() < 0);
        assertTrue(activity.isFinishing());
    }
}
