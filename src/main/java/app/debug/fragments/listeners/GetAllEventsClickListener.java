/*
 * Reads the stored history list, logs its size under the fragment's tag, and hands the list to the
 * fragment to redraw. Nothing stored is changed.
 */
package app.debug.fragments.listeners;

import android.view.View;

import ads.kd3;

import app.text.TextBuilders;

import com.calldorado.ui.debug_dialog_items.debug_fragments.JnW;
import com.calldorado.util.history.HistoryList;
import com.calldorado.util.history.HistoryUtil;

public final class GetAllEventsClickListener implements View.OnClickListener {

    public final JnW historyFragment;

    public GetAllEventsClickListener(JnW jnW) {
        this.historyFragment = jnW;
    }

    @Override
    public final void onClick(View view) {
        JnW jnW = this.historyFragment;
        HistoryList historyList;

        historyList = HistoryUtil.b(jnW.b);
        // Only the count is logged, not the entries, so a list of three gives a line ending in
        // "list 3".
        kd3.t53(JnW.a, TextBuilders.newBuilderWith("getAllEventsButton: list ").append(historyList.size()).toString());
        jnW.o(historyList);
    }
}
