/*
 * Returns the search field to its idle look: the text is emptied and the end icon goes back to the
 * search icon.
 */
package app.search.runnables;

import com.calldorado.android.R;
import com.calldorado.ui.views.custom.CdoSearchView;

public final class SearchResetRunnable implements Runnable {
    public final CdoSearchView.ClearCallback holder;

    public SearchResetRunnable(CdoSearchView.ClearCallback callback) {
        holder = callback;
    }

    @Override
    public final void run() {
        CdoSearchView.ClearCallback callback = this.holder;
        callback.searchView.editText.setText("");
        // This undoes the clear-text icon set when styling, so the empty field shows the search
        // icon again.
        callback.searchView.editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cdo_ic_wic_search, 0);
    }
}
