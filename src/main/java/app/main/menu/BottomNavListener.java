/*
 * Maps bottom navigation selections to pages of MainActivity's view pager: home to page 0, tools
 * to page 1 and navigation_persional to page 2.
 */
package app.main.menu;

import android.view.MenuItem;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.screen.main.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Objects;

public final class BottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    public BottomNavListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Returning true makes BottomNavigationView show the tapped item as selected; an unknown id
     * returns false and leaves the pager on its current page.
     */
    @Override // com.google.android.material.bottomnavigation.BottomNavigationView.OnNavigationItemSelectedListener
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        MainActivity mainActivity = this.activity;
        Objects.requireNonNull(mainActivity);
        int itemId = menuItem.getItemId();
        if (itemId == R.id.navigation_home) {
            mainActivity.mViewPagerHome.setCurrentItem(0);
            return true;
        }
        if (itemId == R.id.navigation_tools) {
            mainActivity.mViewPagerHome.setCurrentItem(1);
            return true;
        }
        // Any id other than the three handled ones ends here, so a new menu item gets no page
        // unless it has its own branch.
        if (itemId != R.id.navigation_persional) {
            return false;
        }
        mainActivity.mViewPagerHome.setCurrentItem(2);
        return true;
    }
}
