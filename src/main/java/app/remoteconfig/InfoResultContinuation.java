/*
 * Ignores the task it follows and returns the result of the info task given at construction, cast
 * to FirebaseRemoteConfigInfo.
 */
package app.remoteconfig;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo;

public final class InfoResultContinuation implements Continuation {
    public final Task infoTask;

    public InfoResultContinuation(Task task) {
        this.infoTask = task;
    }

    @Override
    public final Object then(Task task) {
        return (FirebaseRemoteConfigInfo) this.infoTask.getResult();
    }
}
