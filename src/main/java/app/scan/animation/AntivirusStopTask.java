/*
 * Runnable that calls listener.onStop; CleanAllaTixUpdater posts it half a second after the last
 * item is shown.
 */
package app.scan.animation;

import com.zennolin.cleaner.listener.animation.AnimationListener;

public final class AntivirusStopTask implements Runnable {
    public final AnimationListener listener;
    @Override
    public final void run() {
        this.listener.onStop();
    }

    public AntivirusStopTask(AnimationListener listener) {
        this.listener = listener;
    }
}
