/*
 * Forwards an AdMob banner's load result to the engine's AppAdsListener: a load passes the banner
 * view itself, a failure passes the AdMob provider tag and a text built from the error code.
 */
package engine.app.serviceprovider;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppAdsListener;

/**
 * Hands the outcome of an AdMob banner request (AdMobAdaptive) to the engine's AppAdsListener.
 */
public class AdMobAdsListener extends AdListener {
    private final AdView adView;
    private final AppAdsListener appAdsListener;

    public AdMobAdsListener(AdView adView, AppAdsListener appAdsListener) {
        this.adView = adView;
        this.appAdsListener = appAdsListener;
    }

    @Override
    public void onAdLoaded() {
        appAdsListener.onAdLoaded(adView);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // For example, error code 3 reaches the listener as the text "AdMob error 3".
        appAdsListener.onAdFailed(AdsEnum.ADS_ADMOB, "AdMob error " + errorCode);
    }
}
