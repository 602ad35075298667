/*
 * Runs the supplied callback's t53 and then dismisses the dialog. The callback's work therefore
 * happens while the dialog is still showing.
 */
package app.ui.dialogs.listeners;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.view.View;

import ads.OBX;

import com.calldorado.ui.dialogs.DialogHandler;

public final class DialogDismissClickListener implements View.OnClickListener {

    public final OBX callback;
    public final Dialog dialog;

    public DialogDismissClickListener(OBX obx, Dialog dialog) {
        this.callback = obx;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        OBX obx = this.callback;
        Dialog dialog = this.dialog;
        TimePickerDialog timePickerDialog = DialogHandler.b;

        // The callback runs first, so an exception thrown from t53 skips dismiss and leaves the
        // dialog open.
        obx.t53();
        dialog.dismiss();
    }
}
