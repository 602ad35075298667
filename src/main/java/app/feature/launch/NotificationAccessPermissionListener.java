/*
 * Runs when the permission dialog reports success: it opens the system notification-listener
 * settings and then starts the guide screen for that same settings action.
 */
package app.feature.launch;

import android.content.Intent;
import android.provider.Settings;

import com.zennolin.cleaner.dialog.DialogAskPermission;
import com.zennolin.cleaner.screen.BaseActivity;
import com.zennolin.cleaner.screen.dalneVia.DalneViaActivity;

public final class NotificationAccessPermissionListener
        implements DialogAskPermission.SuccessListener {

    public final BaseActivity activity;

    public NotificationAccessPermissionListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // Request code 114 lets the activity's result handling tell this return apart from the
        // 111, 112, 113 and 115 requests made by sibling listeners.
        activity.startActivityForResult(
                new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), 114);
        DalneViaActivity.showGuide(activity, Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
    }
}
