/*
 * Receives search matches from LockMainPresenter and writes them into the search dialog's adapter,
 * reached through the text watcher's enclosing dialog.
 */
package app.lock.search;

import com.zennolin.cleaner.lock.adapters.MainAdapter;
import com.zennolin.cleaner.lock.mvp.p.LockMainPresenter;
import com.zennolin.cleaner.lock.widget.DialogSearch;

import java.util.List;

public final class SearchResultListener implements LockMainPresenter.ISearchResultListener {
    public final DialogSearch.SearchTextWatcher owner;

    public SearchResultListener(DialogSearch.SearchTextWatcher owner) { this.owner = owner; }

    @Override
    public void onSearchResult(List results) {
        MainAdapter adapter = owner.this$0.adapter;
        // The list is cleared before the new matches are added, so each search replaces the shown
        // items instead of appending to them.
        adapter.lockInfos.clear();
        adapter.lockInfos.addAll(results);
        // A full data-set change rebinds every visible row.
        adapter.notifyDataSetChanged();
    }
}
