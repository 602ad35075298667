package app.lock.search;

import com.zennolin.cleaner.lock.adapters.MainAdapter;
import com.zennolin.cleaner.lock.mvp.p.LockMainPresenter;
import com.zennolin.cleaner.lock.widget.DialogSearch$1;

import java.util.List;

public final class SearchResultListener implements LockMainPresenter.ISearchResultListener {
    public final DialogSearch$1 owner;

    public SearchResultListener(DialogSearch$1 owner) { this.owner = owner; }

    @Override
    public void onSearchResult(List results) {
        MainAdapter adapter = owner.this$0.adapter;
        adapter.lockInfos.clear();
        adapter.lockInfos.addAll(results);
        adapter.notifyDataSetChanged();
    }
}
