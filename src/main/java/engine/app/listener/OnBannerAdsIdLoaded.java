/*
 * Reports whether a banner ad id loaded or failed to load.
 */
package engine.app.listener;

public interface OnBannerAdsIdLoaded {
    void onBannerIdFailed();

    void onBannerIdLoaded();
}
