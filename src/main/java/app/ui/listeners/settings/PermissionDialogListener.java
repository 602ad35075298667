/*
 * Handles the permission dialog in settings: it either asks again for the stored permissions or,
 * when shouldShowRationale says no, opens the app's system details page so the user can grant them
 * there. Then it dismisses the dialog.
 */
package app.ui.listeners.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.zennolin.cleaner.screen.setting.SettingActivity;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final SettingActivity settingActivity;
    public final String[] permissions;

    public final void onClick(DialogInterface dialog, int which) {
        SettingActivity activity = this.settingActivity;
        String[] requested = this.permissions;
        if (!activity.shouldShowRationale(requested)) {
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
        } else {
            // 0xac is the request code that the activity's permission result callback receives for
            // this request.
            activity.requestPermissions(requested, 0xac);
        }

        // The null check lets this run even when no dialog is passed.
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    public PermissionDialogListener(SettingActivity settingActivity, String[] permissions) {
        super();
        this.settingActivity = settingActivity;
        this.permissions = permissions;
    }
}
