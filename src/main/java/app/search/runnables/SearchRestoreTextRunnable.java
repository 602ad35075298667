/*
 * Refills the field from the search view's stored searchText and enables input again, in the same
 * steps as SearchRestoreStateRunnable.
 */
package app.search.runnables;

import com.calldorado.ui.views.custom.CdoSearchView;

public final class SearchRestoreTextRunnable implements Runnable {
    public final CdoSearchView.SearchCallback holder;

    public SearchRestoreTextRunnable(CdoSearchView.SearchCallback callback) {
        holder = callback;
    }

    @Override
    public final void run() {
        CdoSearchView.SearchCallback callback = this.holder;
        // Text is set before the field is enabled, so the restored value is in place when typing
        // becomes possible.
        callback.searchView.setText(callback.searchView.searchText);
        callback.searchView.editText.setEnabled(true);
    }
}
