/*
 * Success continuation that discards the ConfigContainer it receives and returns the FetchResponse
 * captured at construction as an already completed task, so the next step of the chain gets that
 * earlier fetch response.
 */
package app.remoteconfig.fetch;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public final class BackoffContinuation implements SuccessContinuation {
    public final ConfigFetchHandler.FetchResponse fetchResponse;

    public BackoffContinuation(ConfigFetchHandler.FetchResponse fetchResponse) {
        this.fetchResponse = fetchResponse;
    }

    @Override
    public final Task then(Object obj) {
        ConfigContainer configContainer = (ConfigContainer) obj;
        int[] backoffDurations = ConfigFetchHandler.BACKOFF_TIME_DURATIONS_IN_MINUTES;
        return Tasks.forResult(this.fetchResponse);
    }
}
