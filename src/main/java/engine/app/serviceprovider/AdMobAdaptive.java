/*
 * Loads anchored adaptive AdMob banners through one shared instance whose constructor starts the
 * Mobile Ads SDK. Both load methods reject a null or empty unit id through onAdFailed, build a
 * fresh AdView, and size it for the current orientation from a width in dp. They then apply the
 * engine's request configuration, hand the view and the caller's listener to AdMobAdsListener, and
 * start loading. The methods differ only in where the width comes from: the activity's display or
 * the caller.
 */
package engine.app.serviceprovider;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppAdsListener;
import engine.app.utils.EngineConstant;

import app.text.TextBuilders;

public class AdMobAdaptive {

    /**
     * Stays null until getInstance first runs; after that, the same object is returned.
     */
    public static AdMobAdaptive instance;

    /**
     * The completion callback is empty, so nothing here waits for initialization to finish before
     * a load starts.
     */
    public AdMobAdaptive(Context context) {
        // Initialize the AdMob SDK
        MobileAds.initialize(context, (OnInitializationCompleteListener) initializationStatus -> {
        });
    }

    // Returns the shared instance, created on first use
    public static AdMobAdaptive getInstance(Context context) {
        // The instance is checked once without the lock and again inside it, so threads racing on
        // first use create only one instance. The context of whichever call creates it is the one
        // the SDK is initialized with.
        if (instance == null) {
            synchronized (AdMobAdaptive.class) {
                if (instance == null) {
                    instance = new AdMobAdaptive(context);
                }
            }
        }
        return instance;
    }

    public void loadAdaptiveBannerForActivity(
            Activity activity,
            String adUnitId,
            AppAdsListener appAdsListener
    ) {
        AdView mAdView;
        AdsEnum adsName = AdsEnum.ADS_ADMOB;
        // A missing id is reported through the listener and no AdView is made, so appAdsListener
        // must be non-null.
        if (adUnitId == null || adUnitId.equals("")) {
            appAdsListener.onAdFailed(adsName, "Banner Id null");
            return;
        }

        // Create a single AdView instance
        mAdView = new AdView(activity);
        mAdView.setAdUnitId(adUnitId);

        // Determine the screen width (to be used for the ad view's width).
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp and truncates; for example, 1080 px at density 2.75 gives 392.7,
        // stored as 392.
        int adWidth = (int) (widthPixels / density);

        // Apply Adaptive Banner Size dynamically based on runtime width
        AdSize adaptiveSize =
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);

        // Set the size and load the ad
        mAdView.setAdSize(adaptiveSize);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        MobileAds.setRequestConfiguration(EngineConstant.getRequestConfiguration());

        // Exceptions from attaching the listener or starting the load go to
        // TextBuilders.reportAdError, not to the caller. After this method returns, the AdView is
        // reachable only through AdMobAdsListener.
        try {
            AdMobAdsListener adListener = new AdMobAdsListener(mAdView, appAdsListener);
            mAdView.setAdListener(adListener);
            // Start loading the ad.
            mAdView.loadAd(adRequest);
        } catch (Exception e) {
            TextBuilders.reportAdError(e, appAdsListener, adsName);
        }
    }
    /**
     * The width goes straight to the size calculation with no conversion, so it must already be in
     * dp, as computed in loadAdaptiveBannerForActivity.
     */
    public void loadAdaptiveBannerWithWidth(
            Context context,
            String adUnitId,
            AppAdsListener appAdsListener,
            int bannerWidth  // pass ad width from activity/fragment
    ) {
        AdView mAdView;
        AdsEnum adsName = AdsEnum.ADS_ADMOB;

        if (adUnitId == null || adUnitId.equals("")) {
            appAdsListener.onAdFailed(adsName, "Banner Id null");
            return;
        }

        // Create a single AdView instance
        mAdView = new AdView(context);
        mAdView.setAdUnitId(adUnitId);

        // Calculate the adaptive ad size from the given width
        AdSize mAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, bannerWidth);
        mAdView.setAdSize(mAdSize);

        // Load the ad

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        MobileAds.setRequestConfiguration(EngineConstant.getRequestConfiguration());

        try {
            AdMobAdsListener adListener = new AdMobAdsListener(mAdView, appAdsListener);
            mAdView.setAdListener(adListener);
            // Start loading the ad.
            mAdView.loadAd(adRequest);
        } catch (Exception e) {
            TextBuilders.reportAdError(e, appAdsListener, adsName);
        }
    }

}
