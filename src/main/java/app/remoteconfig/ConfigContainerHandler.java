/*
 * Shared, stateless success continuation that takes a ConfigContainer result and replaces it with
 * an already completed task holding null.
 */
package app.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

public final class ConfigContainerHandler implements SuccessContinuation {
    public static final ConfigContainerHandler INSTANCE = new ConfigContainerHandler();

    @Override
    public final Task then(Object obj) {
        ConfigContainer configContainer = (ConfigContainer) obj;
        return Tasks.forResult(null);
    }
}
