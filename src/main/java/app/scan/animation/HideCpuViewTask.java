/*
 * Runnable that sets the CPU scan view to visibility 8, View.GONE, freeing its layout space.
 */
package app.scan.animation;

import com.zennolin.cleaner.widget.CpuScanView;

public final class HideCpuViewTask implements Runnable {
    public final CpuScanView view;
    @Override
    public final void run() {
        this.view.setVisibility(8);
    }

    public HideCpuViewTask(CpuScanView view) {
        this.view = view;
    }
}
