/*
 * Matching is a case-insensitive substring test, in the default locale, over every row
 * CommLockInfoManager returns. The listener gets the hits synchronously on the caller's thread.
 */
package com.zennolin.cleaner.lock.mvp.p;

import android.content.Context;

import com.zennolin.cleaner.lock.db.CommLockInfoManager;
import com.zennolin.cleaner.lock.model.CommLockInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Finds the lock list's apps whose name holds the search text. */
public class LockMainPresenter {

    public interface ISearchResultListener {
        void onSearchResult(List results);
    }

    private final CommLockInfoManager lockInfoManager;

    public LockMainPresenter(Context context) {
        lockInfoManager = new CommLockInfoManager(context);
    }

    public void searchAppInfo(String search, ISearchResultListener listener) {
        // Leading and trailing spaces are dropped, so an empty or blank search matches every app,
        // since every name contains the empty string.
        String text = search.trim().toLowerCase(Locale.getDefault());
        List<CommLockInfo> results = new ArrayList<>();
        for (CommLockInfo info : lockInfoManager.getAllLockInfos()) {
            // A row without a name is treated as empty, so it appears only for an empty search.
            String name = info.getAppName() == null ? "" : info.getAppName().toLowerCase(Locale.getDefault());
            if (name.contains(text)) {
                results.add(info);
            }
        }
        listener.onSearchResult(results);
    }
}
