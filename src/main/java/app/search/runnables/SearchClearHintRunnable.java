/*
 * Empties the search field and shows "Invalid number" as its hint, so a rejected entry is replaced
 * by the message.
 */
package app.search.runnables;

import com.calldorado.ui.views.custom.CdoSearchView;

public final class SearchClearHintRunnable implements Runnable {
    public final CdoSearchView searchView;

    public SearchClearHintRunnable(CdoSearchView cdoSearchView) {
        searchView = cdoSearchView;
    }

    @Override
    public final void run() {
        CdoSearchView cdoSearchView = this.searchView;
        // Clearing the text first is what makes the hint visible, since a hint only shows on an
        // empty field.
        cdoSearchView.editText.setText("");
        cdoSearchView.editText.setHint("Invalid number");
    }
}
