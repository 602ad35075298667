package splash;

public final class SplashRunnable implements java.lang.Runnable {
    public final com.zennolin.cleaner.screen.splash.SplashActivity activity;

    @Override
    public final void run() {
        int requestCode = com.zennolin.cleaner.screen.splash.SplashActivity.defaultRequestCode;
        this.activity.launchApp();
    }

    /**
     * Posted callback that moves the splash screen on through the activity's launchApp.
     */
    public SplashRunnable(com.zennolin.cleaner.screen.splash.SplashActivity activity) {
        this.activity = activity;
    }
}
