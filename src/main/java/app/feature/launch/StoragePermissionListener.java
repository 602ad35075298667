/*
 * Runs when the permission dialog reports success and asks the system for runtime read and write
 * external-storage permissions in a single request.
 */
package app.feature.launch;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import com.zennolin.cleaner.dialog.DialogAskPermission;
import com.zennolin.cleaner.screen.BaseActivity;

public final class StoragePermissionListener implements DialogAskPermission.SuccessListener {
    public final BaseActivity activity;

    public StoragePermissionListener(BaseActivity activity) { this.activity = activity; }

    @Override
    public void onSuccess() {
        BaseActivity a = activity;
        // The outcome comes back through the activity's onRequestPermissionsResult with request
        // code 111; both permissions are asked for together in one system prompt.
        ActivityCompat.requestPermissions(a, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, 111);
    }
}
