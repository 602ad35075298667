package engine.app.inapp;

import android.app.Activity;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallStateUpdatedListener;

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

    /** The update flow was left without updating: the install listener is no longer needed. */
    public void onUpdateCanceled() {
        unregisterListener();
    }
}
