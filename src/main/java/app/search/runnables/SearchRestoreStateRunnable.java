/*
 * Puts the search view's stored searchText back into the field and enables it again, undoing what
 * SearchDisableRunnable turns off.
 */
package app.search.runnables;

import com.calldorado.ui.views.custom.CdoSearchView;

public final class SearchRestoreStateRunnable implements Runnable {
    public final CdoSearchView.SearchCallback holder;

    public SearchRestoreStateRunnable(CdoSearchView.SearchCallback callback) {
        holder = callback;
    }

    @Override
    public final void run() {
        CdoSearchView.SearchCallback callback = this.holder;
        // The view's own setText is used, not the edit text's, so whatever it adds when setting
        // text applies here too.
        callback.searchView.setText(callback.searchView.searchText);
        callback.searchView.editText.setEnabled(true);
    }
}
