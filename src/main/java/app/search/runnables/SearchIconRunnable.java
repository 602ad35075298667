/*
 * Shows the search icon at the end of the search field, replacing any icon there, such as the
 * clear icon.
 */
package app.search.runnables;

import com.calldorado.android.R;
import com.calldorado.ui.views.custom.CdoSearchView;

public final class SearchIconRunnable implements Runnable {
    public final CdoSearchView.IconCallback holder;

    public SearchIconRunnable(CdoSearchView.IconCallback callback) {
        holder = callback;
    }

    @Override
    public final void run() {
        CdoSearchView.IconCallback callback = this.holder;
        // Passing 0 for the other slots removes any drawable they held.
        callback.searchView.editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cdo_ic_wic_search, 0);
    }
}
