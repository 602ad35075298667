/*
 * Passes the stored fetch time and the finished task to the fetch handler's c method, then returns
 * the task itself, so the next step receives the task, not its result.
 */
package app.remoteconfig.fetch;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.Date;

public final class FetchHandlerContinuation implements Continuation {
    public final ConfigFetchHandler fetchHandler;
    public final Date fetchTime;

    public FetchHandlerContinuation(ConfigFetchHandler configFetchHandler, Date date) {
        this.fetchHandler = configFetchHandler;
        this.fetchTime = date;
    }

    @Override
    public final Object then(Task task) {
        this.fetchHandler.c(this.fetchTime, task);
        return task;
    }
}
