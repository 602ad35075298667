package weltabex.appsbackup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zennolin.cleaner.adapter.CustomFragmentPagerAdapter;

/** The backup screen's tabs: the fragments in the order added, with their titles. */
public class Pager extends CustomFragmentPagerAdapter {

    public Pager(FragmentManager fm) {
        super(fm);
    }

    public void add(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    public Fragment getCurrent(int position) {
        return fragments.get(position);
    }
}
