package com.zennolin.cleaner.lock.widget;

import android.text.Editable;
import android.text.TextWatcher;

import app.lock.search.SearchResultListener;

/** The search field's watcher: each change searches the lock list again. */
public class DialogSearch$1 implements TextWatcher {
    public final DialogSearch this$0;

    public DialogSearch$1(DialogSearch dialog) {
        this$0 = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        this$0.presenter.searchAppInfo(s.toString(), new SearchResultListener(this));
    }
}
