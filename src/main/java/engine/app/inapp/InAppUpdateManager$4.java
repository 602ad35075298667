package engine.app.inapp;

import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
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
        // 11 = install status DOWNLOADED
        if (appUpdateInfo.installStatus() == 11) {
            this.manager.unregisterListener();
        }
        // 3 = developer-triggered update already in progress, resume it
        if (appUpdateInfo.updateAvailability() == 3) {
            try {
                // Always resumes with type 1, whichever type started the update.
                this.manager.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 1, this.manager.activity, 530);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
