/*
 * Runnable that sets the rocket scan view to visibility 8, View.GONE, removing it from the layout.
 */
package app.scan.animation;

import com.zennolin.cleaner.widget.RocketScanView;

public final class HideRocketViewTask implements Runnable {
    public final RocketScanView view;
    @Override
    public final void run() {
        this.view.setVisibility(8);
    }

    public HideRocketViewTask(RocketScanView view) {
        this.view = view;
    }
}
