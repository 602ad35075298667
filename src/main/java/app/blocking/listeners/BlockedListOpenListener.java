/*
 * Click handler that sends a stats event for showing the blocked-numbers list, then opens
 * BlockedNumberActivity.
 */
package app.blocking.listeners;

import android.content.Intent;
import android.view.View;

import com.calldorado.blocking.BlockActivity;
import com.calldorado.blocking.BlockedNumberActivity;
import com.calldorado.stats.StatsReceiver;

public final class BlockedListOpenListener implements View.OnClickListener {
    public final BlockActivity activity;
    @Override
    public final void onClick(View view) {
        BlockActivity activity = this.activity;
        StatsReceiver.o(activity.l, "call_blocking_mylist_shown", null);
        // The event is sent before the start, so it is counted even if starting the activity
        // throws.
        activity.startActivity(new Intent(activity, BlockedNumberActivity.class));
    }

    public BlockedListOpenListener(BlockActivity activity) {
        this.activity = activity;
    }
}
