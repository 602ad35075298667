/*
 * Shared singleton continuation that takes a FetchResponse and returns an already completed task
 * with a null result, so later steps see only success.
 */
package app.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public final class FetchResponseAckHandler implements SuccessContinuation {
    public static final FetchResponseAckHandler INSTANCE = new FetchResponseAckHandler();

    @Override
    public final Task then(Object obj) {
        ConfigFetchHandler.FetchResponse fetchResponse = (ConfigFetchHandler.FetchResponse) obj;
        return Tasks.forResult(null);
    }
}
