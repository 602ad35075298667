package engine.app.inapp;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

/**
 * Install-state listener tied to one manager; once the status reaches the value checked below, it
 * detaches itself through the manager's unregisterListener.
 */
public class InAppUpdateManager$1 implements InstallStateUpdatedListener {
    public final InAppUpdateManager manager;

    public InAppUpdateManager$1(InAppUpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onStateUpdate(InstallState installState) {
        System.out.println("InAppUpdateManager.onStateUpdate " + installState.installStatus());
        if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            this.manager.unregisterListener();
        }
        System.out.println("InAppUpdateManager.onStateUpdate " + "InstallStatus.DOWNLOADED");
    }
}
