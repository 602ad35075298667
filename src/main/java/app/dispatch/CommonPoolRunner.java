package app.dispatch;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class CommonPoolRunner implements Runnable {
    /**
     * Stateless, so one shared instance serves every caller.
     */
    public static final CommonPoolRunner instance = new CommonPoolRunner();

    @Override
    public final void run() {
        // Reading the shared pool (old releases' CommonPool, now Dispatchers.Default) forces its initialization.
        CoroutineDispatcher pool = Dispatchers.getDefault();
    }
}
