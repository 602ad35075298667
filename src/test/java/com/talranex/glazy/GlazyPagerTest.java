/*
 * Opens the launcher activity on screen and checks its pager holds two cards. It then jumps to the
 * second card without animation, runs pending main-thread work, and expects that card's
 * description to be fully opaque.
 */
package com.talranex.glazy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.talranex.glazy.pager.GlazyViewPager;
import com.zennolin.cleaner.R;
import com.zennolin.cleaner.util.LoaderAcitivty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlazyPagerTest {

    @Test
    public void showsBothCardsAndFadesInTheCentredDescription() {
        LoaderAcitivty activity = Robolectric.buildActivity(LoaderAcitivty.class).setup().visible().get();
        GlazyViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());

        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the pager's last child as the page for the second card; the alpha check allows a
        // 0.01 tolerance.
        View page = pager.getChildAt(pager.getChildCount() - 1);
        TextView description = page.findViewById(R.id.description_text);
        assertEquals(1f, description.getAlpha(), 0.01f);
        assertEquals(1, pager.getCurrentItem());
    }
}
