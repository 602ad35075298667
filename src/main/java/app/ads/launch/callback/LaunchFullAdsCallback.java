package app.ads.launch.callback;

import com.zennolin.cleaner.engine.TransLaunchFullAdsActivity;

/** Told when the launch full-screen ad is closed (or never showed): the launch screen moves on. */
public class LaunchFullAdsCallback {
    public final TransLaunchFullAdsActivity activity;

    public LaunchFullAdsCallback(TransLaunchFullAdsActivity activity) {
        this.activity = activity;
    }

    public void onFullAdsClosed() {
        activity.finishWithLaunchCheck();
    }
}
