package engine.app.inapp;

import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;

/**
 * Re-check handler: detaches the install listener once the download has finished, and relaunches
 * an update already in progress. Both checks run independently, so both may act.
 */
public class InAppUpdateManager$4 implements OnSuccessListener {
    public final InAppUpdateManager manager;

    public InAppUpdateManager$4(InAppUpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(Object obj) {
        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) obj;
        if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            this.manager.unregisterListener();
        }
        // An update already in progress is resumed
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            try {
                // Always resumes as an immediate update, whichever type started it.
                this.manager.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this.manager.activity, 530);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
