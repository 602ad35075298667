/*
 * Supplies three fragments to a view pager: the tool fragment at position 0, the home fragment at
 * 1 and the me fragment at any other position, with a fixed count of three.
 */
package com.zennolin.cleaner.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zennolin.cleaner.fragment.HomeFragment;
import com.zennolin.cleaner.fragment.MeFragment;
import com.zennolin.cleaner.fragment.ToolFragment;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {
    private HomeFragment homeFragment = new HomeFragment();
    private ToolFragment toolFragment = new ToolFragment();
    private MeFragment meFragment = new MeFragment();

    public ViewPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int i) {
        // Each fragment is created once per adapter, so the same instance is returned every time.
        if(i == 0)
            return toolFragment;
        if(i == 1)
            return homeFragment;
        return meFragment;
    }

    @Override
    public int getCount() {
        return 3;
    }
}
