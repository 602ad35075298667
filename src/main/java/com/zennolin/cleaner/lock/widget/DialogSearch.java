/*
 * setupViews builds a presenter over the lock list and a MainAdapter shown in the RecyclerView. It
 * also wires a back button to SearchDismissClickListener and attaches a watcher to the search
 * field. Each edit runs the presenter's search, and the results go to a SearchResultListener that
 * is handed the watcher. With no show or dismiss animators, BaseDialog opens and closes this
 * dialog at once.
 */
package com.zennolin.cleaner.lock.widget;

import android.animation.AnimatorSet;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.lock.adapters.MainAdapter;
import com.zennolin.cleaner.lock.mvp.p.LockMainPresenter;

import app.lock.search.SearchDismissClickListener;
import app.lock.search.SearchResultListener;

/** Searches the lock list by app name; each result row keeps its lock switch. */
public class DialogSearch extends BaseDialog {

    public MainAdapter adapter;
    public LockMainPresenter presenter;

    public DialogSearch(Context context) {
        super(context);
    }

    @Override
    public void setupViews() {
        Context context = getContext();
        presenter = new LockMainPresenter(context);
        adapter = new MainAdapter(context);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        View back = findViewById(R.id.btn_back);
        back.setOnClickListener(new SearchDismissClickListener(this));
        EditText editSearch = findViewById(R.id.edit_search);
        editSearch.addTextChangedListener(new SearchTextWatcher(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_lock_search;
    }

    @Override
    public AnimatorSet getShowAnimator() {
        return null;
    }

    @Override
    public AnimatorSet getDismissAnimator() {
        return null;
    }

    @Override
    public float getDimAmount() {
        // A 0.9 dim almost hides the screen behind the search.
        return 0.9f;
    }

    /** The search field's watcher: each change searches the lock list again. */
    public static class SearchTextWatcher implements TextWatcher {
        /**
         * This is the dialog the watcher belongs to. The watcher reads the dialog's presenter,
         * which setupViews creates before attaching it.
         */
        public final DialogSearch this$0;

        public SearchTextWatcher(DialogSearch dialog) {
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
            // Runs after every change, including clearing the field, which lists every app again.
            // The search runs synchronously on the thread that delivers text changes.
            this$0.presenter.searchAppInfo(s.toString(), new SearchResultListener(this));
        }
    }
}
