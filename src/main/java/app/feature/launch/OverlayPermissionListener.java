/*
 * Runs when the permission dialog reports success: it opens the overlay-permission settings for
 * this package and shows the matching guide. Any failure is logged instead of propagated.
 */
package app.feature.launch;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.zennolin.cleaner.dialog.DialogAskPermission;
import com.zennolin.cleaner.screen.BaseActivity;
import com.zennolin.cleaner.screen.dalneVia.DalneViaActivity;

import app.text.TextBuilders;

public final class OverlayPermissionListener implements DialogAskPermission.SuccessListener {
    public final BaseActivity activity;

    public OverlayPermissionListener(BaseActivity activity) { this.activity = activity; }

    @Override
    public void onSuccess() {
        BaseActivity a = activity;
        try {
            // The package: URI points the settings screen straight at this app's entry; request
            // code 113 identifies the return.
            a.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + a.getPackageName())), 113);
            DalneViaActivity.showGuide(a, Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        } catch (Exception e) {
            TextBuilders.logDebugException(e, TextBuilders.newBuilderWith("message >>"), "exception  handling>>");
        }
    }
}
