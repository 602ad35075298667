/*
 * Turns an app-returned-to-foreground event into an ad-closed event: when onAppForeground fires,
 * the close listener given at construction is told the full-screen ad closed.
 */
package app.ads.listener;

import engine.app.listener.AppForegroundStateListener;
import engine.app.listener.AppFullAdsCloseListner;

public final class ForegroundCloseListener implements AppForegroundStateListener {
    public final AppFullAdsCloseListner closeListener;

    public ForegroundCloseListener(AppFullAdsCloseListner appFullAdsCloseListner) {
        this.closeListener = appFullAdsCloseListner;
    }

    @Override // engine.app.listener.AppForegroundStateListener
    public final void onAppForeground() {
        AppFullAdsCloseListner appFullAdsCloseListner = this.closeListener;
        // The close listener may be null; in that case the foreground event is ignored.
        if (appFullAdsCloseListner != null) {
            appFullAdsCloseListner.onAdClosed();
        }
    }
}
