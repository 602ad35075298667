/*
 * Empties the history database held by the application object, then reloads the history list and
 * passes it to the fragment. The screen then reflects the cleared store.
 */
package app.debug.fragments.listeners;

import android.view.View;

import com.calldorado.CalldoradoApplication;
import com.calldorado.ui.debug_dialog_items.debug_fragments.JnW;
import com.calldorado.util.history.HistoryList;
import com.calldorado.util.history.HistoryUtil;

public final class ClearHistoryClickListener implements View.OnClickListener {

    public final JnW historyFragment;

    public ClearHistoryClickListener(JnW jnW) {
        this.historyFragment = jnW;
    }

    @Override
    public final void onClick(View view) {
        JnW jnW = this.historyFragment;
        HistoryList historyList;

        // clearAllTables removes rows from every table of this database, not from a single table.
        CalldoradoApplication.g(jnW.b).a().clearAllTables();
        historyList = HistoryUtil.b(jnW.b);
        jnW.o(historyList);
    }
}
