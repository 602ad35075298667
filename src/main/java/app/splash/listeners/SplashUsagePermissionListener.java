/*
 * Runs when the permission dialog on the lock splash screen reports success: it opens usage-access
 * settings and shows the guide, or shows a toast if that fails.
 */
package app.splash.listeners;

import android.content.Intent;
import android.provider.Settings;
import android.widget.Toast;

import com.zennolin.cleaner.dialog.DialogAskPermission;
import com.zennolin.cleaner.lock.activities.main.SplashLockActivity;
import com.zennolin.cleaner.screen.dalneVia.DalneViaActivity;

public final class SplashUsagePermissionListener implements DialogAskPermission.SuccessListener {
    public final SplashLockActivity activity;

    public SplashUsagePermissionListener(SplashLockActivity activity) { this.activity = activity; }

    @Override
    public void onSuccess() {
        SplashLockActivity a = activity;
        try {
            Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            // Request code 1 identifies this return in the splash activity's result handling.
            a.startActivityForResult(intent, 1);
            DalneViaActivity.showGuide(a, Settings.ACTION_USAGE_ACCESS_SETTINGS);
        } catch (Exception ignored) {
            Toast.makeText(a, "Usage access settings are not available on this device", Toast.LENGTH_LONG).show();
        }
    }
}
