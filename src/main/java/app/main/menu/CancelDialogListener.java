/*
 * Shared dialog button handler that cancels the dialog it is attached to, whatever button index
 * arrives in which.
 */
package app.main.menu;

import android.content.DialogInterface;

import com.zennolin.cleaner.screen.main.MainActivity;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int flag = MainActivity.DEFAULT_FLAG;
        dialogInterface.cancel();
    }
}
