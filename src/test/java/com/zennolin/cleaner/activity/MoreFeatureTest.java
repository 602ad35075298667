/*
 * Opens the more-feature card with a click URL extra and checks that tapping the card starts a
 * view intent for exactly that URL.
 */
package com.zennolin.cleaner.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.zennolin.cleaner.R;

import engine.app.ui.MoreFeatureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older generation's more-feature card. */
@RunWith(RobolectricTestRunner.class)
public class MoreFeatureTest {

    @Test
    public void moreFeatureCardOpensItsLink() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreFeatureActivity.class)
                .putExtra("clickurl", "https://example.com/feature");
        MoreFeatureActivity activity = Robolectric.buildActivity(MoreFeatureActivity.class, intent).setup().get();
        // The card view is the tap target; the started intent's data is compared as a parsed Uri,
        // so it must match the extra's URL exactly.
        activity.findViewById(R.id.cardView_dp).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://example.com/feature"), opened.getData());
    }
}
