/*
 * Reacts to the hidden-numbers switch by copying the checked state into the activity and the
 * config object, saving it under "willBlockHidden" and sending an activated or deactivated stats
 * event.
 */
package app.blocking.listeners;

import android.widget.CompoundButton;

import com.calldorado.blocking.BlockActivity;
import com.calldorado.configs.JFU;
import com.calldorado.configs.x7c;
import com.calldorado.stats.StatsReceiver;

public final class BlockHiddenCheckListener implements
        CompoundButton.OnCheckedChangeListener {
    public final BlockActivity activity;
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        BlockActivity activity = this.activity;
        // activity.o is also written by the internationals listener, so it holds whichever switch
        // changed last.
        activity.o = checked;
        JFU config = activity.p.g();
        config.i = checked;
        x7c.b("willBlockHidden", checked, true, config.c_3);
        String event = checked ? "call_blocking_hiddennumbers_activated" : "call_blocking_hiddennumbers_deactivated";
        StatsReceiver.o(activity.l, event, null);
    }

    public BlockHiddenCheckListener(BlockActivity activity) {
        this.activity = activity;
    }
}
