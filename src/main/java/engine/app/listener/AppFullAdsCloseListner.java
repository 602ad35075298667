/*
 * Callback for when a full-screen ad is closed.
 */
package engine.app.listener;

public interface AppFullAdsCloseListner {
    void onAdClosed();
}
