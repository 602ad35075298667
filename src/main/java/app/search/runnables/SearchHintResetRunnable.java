/*
 * Puts the localized status text into the search field as its text, not its hint, and removes
 * every icon from it.
 */
package app.search.runnables;

import ads.LocaleStrings;

import com.calldorado.ui.views.custom.CdoSearchView;

public final class SearchHintResetRunnable implements Runnable {
    public final CdoSearchView.SearchCallback holder;

    public SearchHintResetRunnable(CdoSearchView.SearchCallback callback) {
        holder = callback;
    }

    @Override
    public final void run() {
        CdoSearchView.SearchCallback callback = this.holder;
        callback.searchView.editText.setText(LocaleStrings.getInstance(callback.searchView.context).statusText);
        // Resource id 0 means no drawable, so all four slots are cleared.
        callback.searchView.editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }
}
