/*
 * Disables the search field's text input so nothing can be typed while the field is off.
 */
package app.search.runnables;

import com.calldorado.ui.views.custom.CdoSearchView;

public final class SearchDisableRunnable implements Runnable {
    public final CdoSearchView searchView;

    public SearchDisableRunnable(CdoSearchView cdoSearchView) {
        searchView = cdoSearchView;
    }

    @Override
    public final void run() {
        this.searchView.editText.setEnabled(false);
    }
}
