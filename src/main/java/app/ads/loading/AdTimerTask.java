/*
 * Runnable that calls loader.b; SprintTimerCompleteListener posts it to the UI thread.
 */
package app.ads.loading;

import com.calldorado.ad.x7c;

public final class AdTimerTask implements Runnable {
    public final x7c loader;
    @Override
    public final void run() {
        this.loader.b();
    }

    public AdTimerTask(x7c loader) {
        this.loader = loader;
    }
}
