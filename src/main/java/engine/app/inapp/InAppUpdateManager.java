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
    public InstallStateUpdatedListener installStateListener;

    public InAppUpdateManager(Activity activity){
        this.activity = activity;
    }

    /**
     * Does nothing until both appUpdateManager and installStateListener are assigned, so calling
     * it before setup has no effect.
     */
    public void unregisterListener() {
        if (appUpdateManager != null && installStateListener != null) {
            appUpdateManager.d(installStateListener);
        }
    }
}
