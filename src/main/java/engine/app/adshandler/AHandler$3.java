/*
 * Stand-in part of the ad handler: runs two seconds after the dashboard's launch work to show the
 * pending full-screen ad, which never loads here.
 */
package engine.app.adshandler;

import android.app.Activity;

public class AHandler$3 implements Runnable {
    public final AHandler handler;
    public final Activity activity;

    public AHandler$3(AHandler handler, Activity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public void run() {
        handler.showFullScreenAd(activity, false);
    }
}
