/*
 * Runs when the permission dialog reports success: it opens the system usage-access settings and
 * then starts the guide screen for that settings action.
 */
package app.feature.launch;

import android.content.Intent;
import android.provider.Settings;

import com.zennolin.cleaner.dialog.DialogAskPermission;
import com.zennolin.cleaner.screen.BaseActivity;
import com.zennolin.cleaner.screen.dalneVia.DalneViaActivity;

public final class UsageAccessPermissionListener implements DialogAskPermission.SuccessListener {
    public final BaseActivity activity;

    public UsageAccessPermissionListener(BaseActivity activity) { this.activity = activity; }

    @Override
    public void onSuccess() {
        BaseActivity a = activity;
        // Request code 112 marks this return in the activity's result handling. No package URI is
        // attached, so the general usage-access list opens.
        a.startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 112);
        DalneViaActivity.showGuide(a, Settings.ACTION_USAGE_ACCESS_SETTINGS);
    }
}
