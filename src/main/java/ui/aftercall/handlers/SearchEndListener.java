/*
 * Forwards each t53() call from CardCallerInfo's search-end callback to the activity's O() method,
 * and keeps no state of its own.
 */
package ui.aftercall.handlers;

import com.calldorado.ui.aftercall.CallerIdActivity;
import com.calldorado.ui.aftercall.card_views.CardCallerInfo;

public final class SearchEndListener implements CardCallerInfo.OnSearchEndListener {
    private final CallerIdActivity activity;

    public SearchEndListener(CallerIdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void t53() {
        CallerIdActivity activity = this.activity;
        String str = CallerIdActivity.k;
        activity.O();
    }
}
