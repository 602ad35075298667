/*
 * Handles the international-numbers switch: the new state goes into the activity and config.j, is
 * saved under "willBlockInternationals", and a matching activated or deactivated stats event is
 * sent.
 */
package app.blocking.listeners;

import android.widget.CompoundButton;

import com.calldorado.blocking.BlockActivity;
import com.calldorado.configs.JFU;
import com.calldorado.configs.x7c;
import com.calldorado.stats.StatsReceiver;

public final class BlockInternationalsCheckListener implements
        CompoundButton.OnCheckedChangeListener {
    public final BlockActivity activity;
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        BlockActivity activity = this.activity;
        // The internationals listener shares activity.o with the hidden-numbers listener, so the
        // field reflects only the last switch touched.
        activity.o = checked;
        JFU config = activity.p.g();
        config.j = checked;
        x7c.b("willBlockInternationals", checked, true, config.c_3);
        String event = checked ? "call_blocking_internationalnumbers_activated" : "call_blocking_internationalnumbers_deactivated";
        StatsReceiver.o(activity.l, event, null);
    }

    public BlockInternationalsCheckListener(BlockActivity activity) {
        this.activity = activity;
    }
}
