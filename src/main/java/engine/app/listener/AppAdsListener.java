package engine.app.listener;

import android.view.View;

import engine.app.enginev4.AdsEnum;

/**
 * Told the outcome of an ad request made for a banner slot.
 */
public interface AppAdsListener {
    void onAdLoaded(View adsView);

    void onAdFailed(AdsEnum adsEnum, String errorMsg);
}
