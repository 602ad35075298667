/*
 * Dismiss handler that calls activity.H however the attached dialog closes; BlockMenuItemListener
 * attaches it to the dialog for the prefix entry.
 */
package app.blocking.listeners;

import android.content.DialogInterface;

import com.calldorado.blocking.BlockActivity;

public final class BlockDialogDismissListener implements
        DialogInterface.OnDismissListener {
    public final BlockActivity activity;
    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.activity.H();
    }

    public BlockDialogDismissListener(BlockActivity activity) {
        this.activity = activity;
    }
}
