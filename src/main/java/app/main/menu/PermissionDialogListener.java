/*
 * Dialog button handler for a stored set of permissions that either asks for them again or sends
 * the user to this app's system settings page, then dismisses the dialog.
 */
package app.main.menu;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.zennolin.cleaner.screen.main.MainActivity;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final String[] permissions;

    public PermissionDialogListener(MainActivity mainActivity, String[] permissions) {
        this.activity = mainActivity;
        this.permissions = permissions;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        MainActivity mainActivity = this.activity;
        String[] permissions = this.permissions;
        // When shouldShowRationale returns false, a settings intent with a package URI for this
        // app is opened instead of requesting again.
        if (!mainActivity.shouldShowRationale(permissions)) {
            // The permissions can no longer be requested; open the app's settings page.
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", mainActivity.getPackageName(), null));
            mainActivity.startActivity(intent);
        } else {
            // The result comes back to the activity's permission callback with request code 172.
            mainActivity.requestPermissions(permissions, 172);
        }
        // The dialog is dismissed in both branches; a null dialog is skipped.
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}
