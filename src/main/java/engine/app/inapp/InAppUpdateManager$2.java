package engine.app.inapp;

import com.google.android.play.core.tasks.OnFailureListener;

import engine.app.listener.InAppUpdateListener;

/**
 * Failure path of the update-info request: any exception, whatever its cause, reaches the caller
 * as onUpdateUnavailable.
 */
public class InAppUpdateManager$2 implements OnFailureListener {
    public final InAppUpdateListener listener;

    public InAppUpdateManager$2(InAppUpdateManager manager, InAppUpdateListener inAppUpdateListener) {
        this.listener = inAppUpdateListener;
    }

    @Override
    public void onFailure(Exception exc) {
        System.out.println("InAppUpdateManager.onFailure " + exc.getMessage());
        this.listener.onUpdateUnavailable();
    }
}
