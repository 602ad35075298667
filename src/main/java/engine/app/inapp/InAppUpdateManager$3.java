package engine.app.inapp;

import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;

import engine.app.listener.InAppUpdateListener;

/**
 * Success path of the update-info request; the caller always hears exactly one of
 * onUpdateAvailable or onUpdateUnavailable, and onUpdateAvailable comes before any flow starts.
 */
public class InAppUpdateManager$3 implements OnSuccessListener {
    public final InAppUpdateManager manager;
    public final InAppUpdateListener listener;

    public InAppUpdateManager$3(InAppUpdateManager manager, InAppUpdateListener inAppUpdateListener) {
        this.manager = manager;
        this.listener = inAppUpdateListener;
    }

    @Override
    public void onSuccess(Object obj) {
        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) obj;
        System.out.println("InAppUpdateManager.onSuccess " + appUpdateInfo.updateAvailability());
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            this.listener.onUpdateAvailable();
            if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                // Hands updateListener over before the flexible flow starts; if launching
                // fails, the catch calls unregisterListener.
                this.manager.appUpdateManager.registerListener(this.manager.updateListener);
                try {
                    // 530 is the request code; the flow's result reaches the activity's
                    // onActivityResult under it, and $4 reuses the same code.
                    this.manager.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this.manager.activity, 530);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                    this.manager.unregisterListener();
                }
            } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                try {
                    // The immediate flow hands over no install-state listener, so this catch has
                    // nothing to unregister.
                    this.manager.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this.manager.activity, 530);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        } else {
            this.listener.onUpdateUnavailable();
        }
    }
}
