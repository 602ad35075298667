/*
 * Runnable that ends the scan in ScanAppUninstallActivity by passing null to finishScan, and then
 * closes that activity with finish.
 */
package antivirus;

public final class ScanUninstallRunnable implements java.lang.Runnable {
    public final com.zennolin.cleaner.screen.antivirus.ScanAppUninstallActivity activity;

    @Override
    public final void run() {

        this.activity.finishScan(null);
        this.activity.finish();
    }

    public ScanUninstallRunnable(com.zennolin.cleaner.screen.antivirus.ScanAppUninstallActivity activity) {
        this.activity = activity;
    }
}
