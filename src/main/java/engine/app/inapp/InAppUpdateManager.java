/*
 * Runs the Play in-app update check for one activity. checkForAppUpdate creates the
 * AppUpdateManager and an InstallStateListener, then asks for update info.
 * UpdateInfoSuccessListener or UpdateInfoFailureListener reports the answer to the activity as an
 * InAppUpdateListener and may launch a flexible or immediate flow. The nested listeners reach back
 * through the shared manager to its activity, appUpdateManager and updateListener fields.
 * checkNewAppVersionState and the unregister methods act only once those fields are assigned. The
 * install listener is dropped when a download completes, when the flexible launch fails, or on
 * cancel.
 */
package engine.app.inapp;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.OnSuccessListener;

import engine.app.listener.InAppUpdateListener;

/**
 * Holds the activity and update objects shared by the nested listener classes; both update
 * fields start null and are assigned from outside.
 */
public class InAppUpdateManager {

    /**
     * The screen the update flows are launched from; the nested listeners pass this field, not the
     * activity given to checkForAppUpdate, to startUpdateFlowForResult.
     */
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
        // Each call makes a fresh AppUpdateManager and install listener, so the unregister methods
        // act on the pair from the latest call.
        appUpdateManager = AppUpdateManagerFactory.create(activity);
        updateListener = new InstallStateListener(this);
        // The activity must implement InAppUpdateListener, or this cast throws ClassCastException
        // before any request is sent.
        InAppUpdateListener listener = (InAppUpdateListener) activity;
        // The lookup completes later, after this method returns; then the success or the failure
        // listener runs.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new UpdateInfoSuccessListener(this, listener))
                .addOnFailureListener(new UpdateInfoFailureListener(this, listener));
    }

    /** Back on screen: the install state is checked again (see UpdateRecheckListener). */
    public void checkNewAppVersionState() {
        if (appUpdateManager != null) {
            // Only success is handled on this recheck; a failed lookup produces no callback.
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new UpdateRecheckListener(this));
        }
    }

    public void unregisterInstallStateUpdListener() {
        // Delegates to the same null-guarded unregisterListener as onUpdateCanceled.
        unregisterListener();
    }

    /** The update flow was left without updating: the install listener is no longer needed. */
    public void onUpdateCanceled() {
        unregisterListener();
    }

    /**
     * Registered only on the flexible path of UpdateInfoSuccessListener, so it reports progress
     * only for a flexible download.
     */
    public static class InstallStateListener implements InstallStateUpdatedListener {
        public final InAppUpdateManager manager;

        public InstallStateListener(InAppUpdateManager manager) {
            this.manager = manager;
        }

        @Override
        public void onStateUpdate(InstallState installState) {
            System.out.println("InAppUpdateManager.onStateUpdate " + installState.installStatus());
            // Once the update has downloaded, no more progress reports are needed, so the listener
            // removes itself through the manager.
            if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                this.manager.unregisterListener();
            }
            System.out.println("InAppUpdateManager.onStateUpdate " + "InstallStatus.DOWNLOADED");
        }
    }

    /**
     * Any failure to fetch update info, whatever the exception, reaches the activity as "no
     * update".
     */
    public static class UpdateInfoFailureListener implements OnFailureListener {
        public final InAppUpdateListener listener;

        public UpdateInfoFailureListener(InAppUpdateManager manager, InAppUpdateListener inAppUpdateListener) {
            this.listener = inAppUpdateListener;
        }

        @Override
        public void onFailure(Exception exc) {
            System.out.println("InAppUpdateManager.onFailure " + exc.getMessage());
            this.listener.onUpdateUnavailable();
        }
    }

    public static class UpdateInfoSuccessListener implements OnSuccessListener {
        public final InAppUpdateManager manager;
        public final InAppUpdateListener listener;

        public UpdateInfoSuccessListener(InAppUpdateManager manager, InAppUpdateListener inAppUpdateListener) {
            this.manager = manager;
            this.listener = inAppUpdateListener;
        }

        @Override
        public void onSuccess(Object obj) {
            AppUpdateInfo appUpdateInfo = (AppUpdateInfo) obj;
            System.out.println("InAppUpdateManager.onSuccess " + appUpdateInfo.updateAvailability());
            // Every other availability, such as none, unknown or an update already in progress,
            // goes to onUpdateUnavailable in the else branch.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // The activity is told before any flow starts, and is told even when neither
                // update type is allowed.
                this.listener.onUpdateAvailable();
                // Flexible is preferred: immediate is tried only when flexible is not allowed, and
                // when neither is allowed no flow starts.
                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    // Hands updateListener over before the flexible flow starts; if launching
                    // fails, the catch calls unregisterListener.
                    this.manager.appUpdateManager.registerListener(this.manager.updateListener);
                    try {
                        // 530 is the request code; the flow's result reaches the activity's
                        // onActivityResult under it, and UpdateRecheckListener reuses the same code.
                        this.manager.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this.manager.activity, 530);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                        this.manager.unregisterListener();
                    }
                } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    try {
                        // No install listener is registered on this path, so a failed launch has
                        // nothing to unregister.
                        this.manager.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this.manager.activity, 530);
                    } catch (IntentSender.SendIntentException e) {
                        // A failed immediate launch is only logged; the activity has already
                        // received onUpdateAvailable.
                        e.printStackTrace();
                    }
                }
            } else {
                this.listener.onUpdateUnavailable();
            }
        }
    }

    /**
     * Runs on the info fetched by checkNewAppVersionState when the screen comes back.
     */
    public static class UpdateRecheckListener implements OnSuccessListener {
        public final InAppUpdateManager manager;

        public UpdateRecheckListener(InAppUpdateManager manager) {
            this.manager = manager;
        }

        @Override
        public void onSuccess(Object obj) {
            AppUpdateInfo appUpdateInfo = (AppUpdateInfo) obj;
            // A finished download leaves the install listener with no more work.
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
}
