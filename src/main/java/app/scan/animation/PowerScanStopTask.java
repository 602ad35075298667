/*
 * Runnable that calls listener.onStop; PowerScanUpdater posts it one second after the last item is
 * shown.
 */
package app.scan.animation;

import com.zennolin.cleaner.listener.animation.AnimationListener;

public final class PowerScanStopTask implements Runnable {
    public final AnimationListener listener;
    @Override
    public final void run() {
        this.listener.onStop();
    }

    public PowerScanStopTask(AnimationListener listener) {
        this.listener = listener;
    }
}
