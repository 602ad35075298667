/*
 * Keeps the added cards in a list and reports the list's size as the page count. Whenever the
 * pager asks for a page, it builds a fresh fragment from the card at that position.
 */
package com.talranex.glazy.pager;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talranex.glazy.GlazyCard;
import com.talranex.glazy.fragments.GlazyCardFragment;

import java.util.ArrayList;
import java.util.List;

/** One GlazyCardFragment page per added card, in the order added. */
public class GlazyFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private final List<GlazyCard> cards = new ArrayList<>();
    private final Context context;

    public GlazyFragmentPagerAdapter(FragmentManager fm, Context context) {
        // Only the page on screen is resumed; the other pages stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    public void addCardItem(GlazyCard card) {
        cards.add(card);
        // Tells the pager that the count changed, so the new card becomes a page.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return GlazyCardFragment.newInstance(cards.get(position));
    }

    @Override
    public int getCount() {
        return cards.size();
    }
}
