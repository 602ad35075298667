/*
 * Runnable that hides the power scan view as View.GONE (8), so it no longer takes up layout space.
 */
package app.scan.animation;

import com.zennolin.cleaner.widget.PowerScanView;

public final class HidePowerViewTask implements Runnable {
    public final PowerScanView view;
    @Override
    public final void run() {
        this.view.setVisibility(8);
    }

    public HidePowerViewTask(PowerScanView view) {
        this.view = view;
    }
}
