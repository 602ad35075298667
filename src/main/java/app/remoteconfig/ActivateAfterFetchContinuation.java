/*
 * Follows a successful remote-config fetch: ignores its Void result and returns the task from
 * activate, so the chain completes when activation does.
 */
package app.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class ActivateAfterFetchContinuation implements SuccessContinuation {
    public final FirebaseRemoteConfig remoteConfig;

    public ActivateAfterFetchContinuation(FirebaseRemoteConfig firebaseRemoteConfig) {
        this.remoteConfig = firebaseRemoteConfig;
    }

    @Override
    public final Task then(Object obj) {
        Void unused = (Void) obj;
        return this.remoteConfig.activate();
    }
}
