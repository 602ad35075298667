/*
 * Runnable that hides the antivirus scan view with visibility 8, View.GONE, so the view also gives
 * up its layout space.
 */
package app.scan.animation;

import com.zennolin.cleaner.widget.AntivirusScanView;

public final class HideAntivirusViewTask implements Runnable {
    public final AntivirusScanView view;
    @Override
    public final void run() {
        this.view.setVisibility(8);
    }

    public HideAntivirusViewTask(AntivirusScanView view) {
        this.view = view;
    }
}
