/*
 * Wraps a Facebook InterstitialAd as an AdController. load builds a fresh ad for the profile's
 * unit ID, attaches a listener and sends the request. show displays the ad only after the listener
 * has marked it loaded. The listener passes load success and failure to both the controller
 * callback and adInterface, records the outcome as the ad config's load state, and reports clicks,
 * displays, impressions and dismissals as named stats events. The interstitialAd field and the
 * loaded flag are shared by load, the listener, show, isInvalidated and destroy, so load must run
 * and complete before show has anything to display.
 */
package ads;

import android.content.Context;
import android.text.TextUtils;

import com.calldorado.ad.data_models.AdProfileModel;
import com.calldorado.stats.StatsReceiver;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.Random;

public class FacebookInterstitialAd extends AdController {

    /**
     * Format prefixes used only in test mode: load picks one at random and joins it to the unit ID
     * with a '#'.
     */
    private final String[] placementTypes =
            {
                    "IMG_16_9_APP_INSTALL",
                    "IMG_16_9_LINK",
                    "VID_HD_16_9_46S_APP_INSTALL",
                    "VID_HD_16_9_46S_LINK",
                    "VID_HD_16_9_15S_APP_INSTALL",
                    "VID_HD_16_9_15S_LINK",
                    "VID_HD_9_16_39S_APP_INSTALL",
                    "VID_HD_9_16_39S_LINK",
                    "CAROUSEL_IMG_SQUARE_APP_INSTALL",
                    "CAROUSEL_IMG_SQUARE_LINK"
            };

    private static final String TAG = FacebookInterstitialAd.class.getSimpleName();

    /**
     * Current ad instance; null before the first load and after destroy.
     */
    private InterstitialAd interstitialAd;

    /**
     * Set true only by onAdLoaded and reset to false just before each request, so show will not
     * display an ad whose load has not completed.
     */
    private boolean loaded = false;

    public FacebookInterstitialAd(Context context,
                                  final AdProfileModel adProfile,
                                  AdControllerCallback adControllerCallback) {
        this.context = context;
        this.adProfile = adProfile;
        this.adControllerCallback = adControllerCallback;
    }

    @Override
    public boolean isInvalidated() {
        // With no ad instance there is nothing usable, so a null ad counts as invalidated.
        if(interstitialAd != null) {
            return interstitialAd.isAdInvalidated();
        }
        return true;
    }

    @Override
    public void destroy() {
        if(interstitialAd != null) {
            interstitialAd.destroy();
            // Clearing the field makes later isInvalidated calls return true and makes show log an
            // error instead of using the destroyed ad.
            interstitialAd = null;
        }
    }

    @Override
    public void load(final Context context) {

        // A null unit ID skips the whole load and leaves any earlier ad in place; an empty ID
        // still goes ahead.
        if (adProfile.adUnitId != null) {

            String adUnitId = adProfile.adUnitId;
            // In test mode the ID becomes prefix#id: if the random index is 3, the result is
            // "VID_HD_16_9_46S_LINK#" followed by the ID. An empty ID is first replaced by a fixed
            // string.
            if (adProfile.isTestAdsEnabled(context)) {
                if (TextUtils.isEmpty(adProfile.adUnitId)) {
                    adUnitId = "YOUR_PLACEMENT_ID";
                }
                Random rand = new Random();
                int randomNum = rand.nextInt(placementTypes.length);
                adUnitId = placementTypes[randomNum] + "#" + adUnitId;
            }

            AdLog.d(TAG, "Facebook AdUnitId = " + adUnitId);

            // Any previous ad is destroyed before the new instance replaces the field, so each
            // controller holds at most one live InterstitialAd.
            destroy();
            interstitialAd = new InterstitialAd(context, adUnitId);

            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {

                @Override
                public void onAdClicked(Ad ad) {
                    AdLog.d(TAG, "onAdClicked");
                    sendEvent(context, "ad_interstitial_click", "facebook", adProfile == null ? "" : adProfile.adUnitId, adProfile.trackingKey);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    AdLog.d(TAG, "onAdLoaded");
                    // The ad is marked showable before the callbacks run, so a caller reacting to
                    // onAdLoaded can call show at once.
                    loaded = true;
                    if(adControllerCallback != null){
                        adControllerCallback.onAdLoaded(null);
                        // The loaded stats event is sent only when a controller callback exists.
                        sendEvent(context, "ad_interstitial_loaded", "facebook", adProfile == null ? "" : adProfile.adUnitId, adProfile.trackingKey);
                        AdLog.d(TAG, "adControllerCallback is something");
                    }else {
                        AdLog.d(TAG, "adControllerCallback is null");
                    }

                    if (adInterface != null) {
                        adInterface.onSuccess();
                        AdLog.d(TAG, "adInterface is something");
                    } else {
                        AdLog.d(TAG, "adInterface is null");
                    }
                    configs.getAdConfig().setAdLoadState(true);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    AdLog.e(TAG, "onAdFailed errorCode = " + adError.getErrorCode() + ", message: "+adError.getErrorMessage());
                    if(adControllerCallback != null){
                        // The callback gets the error message, while adInterface gets the numeric
                        // code; afterwards the load state is set to false.
                        adControllerCallback.onAdFailed(adError.getErrorMessage());
                    }
                    if (adInterface != null) {
                        adInterface.onFailure(adError.getErrorCode());
                    }
                    sendEvent(context, "ad_interstitial_failed", "facebook", adProfile == null ? "" : adProfile.adUnitId, adProfile.trackingKey);
                    configs.getAdConfig().setAdLoadState(false);
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    AdLog.d(TAG, "onInterstitialDismissed");
                    if(adInterface != null){
                        AdLog.d(TAG, "onInterstitialDismissed()   adInterface not null");
                        adInterface.onDismissed();
                    }
                    sendEvent(context, "ad_interstitial_closed", "facebook", adProfile == null ? "" : adProfile.adUnitId, adProfile.trackingKey);
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    AdLog.d(TAG, "onInterstitialDisplayed");
                    sendEvent(context, "ad_interstitial_displayed", "facebook", adProfile == null ? "" : adProfile.adUnitId, adProfile.trackingKey);
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    AdLog.d(TAG, "onAdImpression");
                    sendEvent(context, "ad_interstitial_impression", "facebook", adProfile == null ? "" : adProfile.adUnitId, adProfile.trackingKey);
                }
            };
            InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd
                    .buildLoadAdConfig()
                    .withAdListener(interstitialAdListener)
                    .build();

            // The flag is cleared and the load state is set to true before loadAd. The listener's
            // later onAdLoaded or onError is what settles both values.
            loaded = false;
            configs.getAdConfig().setAdLoadState(true);
            interstitialAd.loadAd(loadAdConfig);
            AdLog.d(TAG, "Requesting facebook interstitial");
            // The requested event is broadcast as soon as loadAd returns, whatever the request's
            // later outcome.
            StatsReceiver.broadcastAdEvent(context, adProfile, "ad_interstitial_requested",
                    "facebook", adProfile == null ? "" : adProfile.adUnitId, adProfile.trackingKey);
        } else {
            AdLog.e(TAG, "Adunit ID is null for facebook interstitial. Not starting interstitial load.");
        }
    }

    /**
     * Shows the interstitial if it has finished loading.
     *
     * @return always true
     */
    @Override
    public boolean show() {
        if (interstitialAd != null) {
            // Without a completed load, only a warning is logged, so the return value does not
            // tell the caller whether anything was shown.
            if (loaded) {
                interstitialAd.show();
                AdLog.d(TAG, "Showing Facebook interstitial");
            } else
                AdLog.w(TAG, "Facebook interstitial not ready");
        } else {
            AdLog.e(TAG, "Facebook interstitial ad is null");
        }
        return true;
    }
}
