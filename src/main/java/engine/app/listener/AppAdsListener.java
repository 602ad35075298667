package engine.app.listener;

import engine.app.enginev4.AdsEnum;

/**
 * Told the outcome of an ad request made for a banner slot.
 */
public interface AppAdsListener {
    void onAdFailed(AdsEnum adsEnum, String errorMsg);
}
