/*
 * Runs when the permission dialog reports success: it opens the modify-system-settings screen for
 * this package and shows the matching guide. PermissionCheckTask supplies it when canWrite is
 * false.
 */
package app.feature.launch;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.zennolin.cleaner.dialog.DialogAskPermission;
import com.zennolin.cleaner.screen.BaseActivity;
import com.zennolin.cleaner.screen.dalneVia.DalneViaActivity;

import app.text.TextBuilders;

public final class WriteSettingsPermissionListener implements DialogAskPermission.SuccessListener {
    public final BaseActivity activity;

    public WriteSettingsPermissionListener(BaseActivity activity) { this.activity = activity; }

    @Override
    public void onSuccess() {
        BaseActivity a = activity;
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        // Building the URI as package: followed by the app's package name makes settings open this
        // app's own toggle.
        intent.setData(Uri.parse(TextBuilders.newBuilderWith("package:").append(a.getPackageName()).toString()));
        // Request code 115 identifies the return in the activity's result handling.
        a.startActivityForResult(intent, 115);
        DalneViaActivity.showGuide(a, Settings.ACTION_MANAGE_WRITE_SETTINGS);
    }
}
