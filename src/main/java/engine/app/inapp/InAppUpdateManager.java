package engine.app.inapp;

import android.app.Activity;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import engine.app.listener.InAppUpdateListener;

/**
 * Holds the activity and update objects shared by the numbered listener classes; both update
 * fields start null and are assigned from outside.
 */
public class InAppUpdateManager {

    public Activity activity;

    public AppUpdateManager appUpdateManager;
    public InstallStateUpdatedListener updateListener;

    public InAppUpdateManager(Activity activity){
        this.activity = activity;
    }

    /**
     * Does nothing until both appUpdateManager and updateListener are assigned, so calling
     * it before setup has no effect.
     */
    public void unregisterListener() {
        if (appUpdateManager != null && updateListener != null) {
            appUpdateManager.unregisterListener(updateListener);
        }
    }

    /** Asks the store for an update; the activity, an InAppUpdateListener, hears the answer. */
    public void checkForAppUpdate(Activity activity) {
        appUpdateManager = AppUpdateManagerFactory.create(activity);
        updateListener = new InAppUpdateManager$1(this);
        InAppUpdateListener listener = (InAppUpdateListener) activity;
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new InAppUpdateManager$3(this, listener))
                .addOnFailureListener(new InAppUpdateManager$2(this, listener));
    }

    /** Back on screen: the install state is checked again (see InAppUpdateManager$4). */
    public void checkNewAppVersionState() {
        if (appUpdateManager != null) {
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new InAppUpdateManager$4(this));
        }
    }

    public void unregisterInstallStateUpdListener() {
        unregisterListener();
    }

    /** The update flow was left without updating: the install listener is no longer needed. */
    public void onUpdateCanceled() {
        unregisterListener();
    }
}
