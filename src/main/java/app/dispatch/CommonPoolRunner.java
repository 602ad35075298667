package app.dispatch;

import kotlinx.coroutines.CommonPool;

public final class CommonPoolRunner implements Runnable {
    /**
     * Stateless, so one shared instance serves every caller.
     */
    public static final CommonPoolRunner instance = new CommonPoolRunner();

    @Override
    public final void run() {
        // Reading the instance forces CommonPool's class initialization.
        CommonPool pool = CommonPool.INSTANCE;
    }
}
