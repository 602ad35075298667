/*
 * On the back key, dismisses the dialog it was built with, clears the activity's E flag and calls
 * J(), in that order. Returning true for every key stops the dialog's own back handling, including
 * cancel.
 */
package app.permissions.listeners;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.calldorado.permissions.PermissionCheckActivity;

import java.util.Objects;

public final class PermissionDialogKeyListener implements DialogInterface.OnKeyListener {
	public final PermissionCheckActivity activity;
	public final Dialog dialog;

	public PermissionDialogKeyListener(PermissionCheckActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
		PermissionCheckActivity activity = this.activity;
		Dialog dialog = this.dialog;
		int i = PermissionCheckActivity.k;

		Objects.requireNonNull(activity);
		if (keyCode == 4) {
			dialog.dismiss();
			activity.E = false;
			activity.J();
		}
		return true;
	}
}
