/*
 * Dismiss handler that calls activity.H when the manual-entry dialog closes, the same action
 * BlockDialogDismissListener takes for the prefix dialog.
 */
package app.blocking.listeners;

import android.content.DialogInterface;

import com.calldorado.blocking.BlockActivity;

public final class ManualDialogDismissListener implements
        DialogInterface.OnDismissListener {
    public final BlockActivity activity;
    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.activity.H();
    }

    public ManualDialogDismissListener(BlockActivity activity) {
        this.activity = activity;
    }
}
