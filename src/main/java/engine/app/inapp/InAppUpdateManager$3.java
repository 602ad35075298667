package engine.app.inapp;

import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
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
        // 2 = update available
        if (appUpdateInfo.updateAvailability() == 2) {
            this.listener.onUpdateAvailable();
            // update type 0 = flexible, 1 = immediate
            if (appUpdateInfo.isUpdateTypeAllowed(0)) {
                // Hands updateListener over before the flexible flow starts; if launching
                // fails, the catch calls unregisterListener.
                this.manager.appUpdateManager.registerListener(this.manager.updateListener);
                try {
                    // 530 is the request code; the flow's result reaches the activity's
                    // onActivityResult under it, and $4 reuses the same code.
                    this.manager.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 0, this.manager.activity, 530);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                    this.manager.unregisterListener();
                }
            } else if (appUpdateInfo.isUpdateTypeAllowed(1)) {
                try {
                    // The immediate flow hands over no install-state listener, so this catch has
                    // nothing to unregister.
                    this.manager.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 1, this.manager.activity, 530);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        } else {
            this.listener.onUpdateUnavailable();
        }
    }
}
