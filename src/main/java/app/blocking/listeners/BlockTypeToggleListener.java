/*
 * Flips the block type between HangUp and Mute on each click. It shows the label for the new type,
 * sends a stats event naming it, and saves the choice as the "howToBlock" string in config.h and
 * in storage.
 */
package app.blocking.listeners;

import android.view.View;

import com.calldorado.Calldorado;
import com.calldorado.blocking.BlockActivity;
import com.calldorado.configs.JFU;
import com.calldorado.configs.x7c;
import com.calldorado.stats.StatsReceiver;

public final class BlockTypeToggleListener implements View.OnClickListener {
    public final BlockActivity activity;
    @Override
    public final void onClick(View view) {
        BlockActivity activity = this.activity;
        Calldorado.BlockType mute = Calldorado.BlockType.Mute;
        Calldorado.BlockType hangUp = Calldorado.BlockType.HangUp;
        Calldorado.BlockType newType;
        // Any current value other than HangUp becomes HangUp, including Mute or null; only HangUp
        // becomes Mute.
        if (activity.m == hangUp) {
            newType = mute;
        } else {
            newType = hangUp;
        }
        activity.m = newType;
        activity.s.howToBlock.tvState.setText(activity.I(newType));
        String event = activity.m == hangUp ? "call_blocking_blocktype_hangup_selected" : "call_blocking_blocktype_mute_selected";
        StatsReceiver.o(activity.l, event, null);
        Calldorado.BlockType current = activity.m;
        // The stored string always follows activity.m, and the last branch falls back to "HangUp"
        // for any type other than the two handled.
        if (current == hangUp) {
            JFU config = activity.p.g();
            config.h = "HangUp";
            x7c.b("howToBlock", "HangUp", true, config.c_3);
        } else if (current == mute) {
            JFU config = activity.p.g();
            config.h = "Mute";
            x7c.b("howToBlock", "Mute", true, config.c_3);
        } else {
            JFU config = activity.p.g();
            config.h = "HangUp";
            x7c.b("howToBlock", "HangUp", true, config.c_3);
        }
    }

    public BlockTypeToggleListener(BlockActivity activity) {
        this.activity = activity;
    }
}
