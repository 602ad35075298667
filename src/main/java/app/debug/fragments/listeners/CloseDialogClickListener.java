/*
 * Dismisses the dialog whose button it is attached to. It keeps no fields, so one instance can
 * serve any number of dialogs.
 */
package app.debug.fragments.listeners;

import android.content.DialogInterface;

import com.calldorado.ui.debug_dialog_items.debug_fragments.ServerFragment;

public final class CloseDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Shared by ServerReplyClickListener for its Close button; no new instance is needed per
     * dialog.
     */
    public static final CloseDialogClickListener INSTANCE = new CloseDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String str = ServerFragment.a;
        dialogInterface.dismiss();
    }
}
