/*
 * An abstract ad loader built on the Google Mobile Ads AdListener, where subclasses supply
 * startLoad and loadAd. JFU runs startLoad under a lock. t53(Context) either starts a timed load
 * through loadAd or, when yCh.v is false, feeds a synthetic code-99 failure into the listener. The
 * lazily built listener turns each ad lifecycle callback into log lines, t53 tracking calls, a
 * package-local broadcast and, when the application flag is on, an s4K event. Two flags shape the
 * reporting: adClosed mutes click, open and close reports after a close until the next impression,
 * and failureReported limits the ad_failed report to once per loader.
 */
package ads;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.calldorado.CalldoradoApplication;
import com.calldorado.ad.AdResultSet;
import com.calldorado.ad.data_models.AdProfileModel;
import com.calldorado.util.IntentUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import ads.s4K;

import java.util.Arrays;
import java.util.List;

/**
 * template for ad loading, at the end it will call back to the callback interface
 */
public abstract class DfpAdLoader extends com.calldorado.ad.t53 {
    /**
     * Static and shared by every loader: each constructor overwrites it. The listener
     * callbacks report the loader's own copy in loaderAdUnitId.
     */
    private static final String TAG = "Xxc";
    public static String adUnitId = null;
    private final String loaderAdUnitId;
    private AdListener adListener;
    private boolean adClosed = false;
    public boolean failureReported = false;

    private ViewGroup container;
    private long loadStartTime;
    private final Object lock = new Object();
    /**
     * The id is stored three times: in the shared static, in this loader's final copy used by the
     * listener's tracking calls, and in the inherited SkD, which every s4K event is built from.
     */
    public DfpAdLoader(Context context, AdProfileModel adProfile, String adUnitId) {
        super(context, adProfile);
        DfpAdLoader.adUnitId = adUnitId;
        this.loaderAdUnitId = adUnitId;

        SkD = adUnitId;
    }


    @Override
    public void JFU() {
        // Uses the same lock as t53(Context) and s4K(), so a subclass's startLoad never overlaps a
        // load start or a container read.
        synchronized (lock) {
            startLoad();
        }
    }

    /**
     * Runs only through JFU while the lock is held, so an implementation must not wait on another
     * thread that needs this lock.
     */
    public abstract void startLoad();

    /**
     * Called from t53(Context) after loadStartTime is set, so the listener's load-time figures
     * measure from just before this call.
     */
    public abstract void loadAd(Context context);
    /**
     * The listener is created once and cached. t53(Context) uses the forced no-fill path only when
     * this cache exists, so getAdListener must be called before a disabled profile can report its
     * failure.
     */
    public AdListener getAdListener() {
        if (adListener == null) {
            adListener = new AdListener() {
                @Override
                public void onAdClicked() {
                    // After onAdClosed, clicks are not logged or broadcast until onAdImpression
                    // clears adClosed. The s4K event below is still sent, because it sits outside
                    // this check.
                    if (!adClosed) {
                        AdLog.d(TAG, "onAdClicked  " + Thread.currentThread());
                        t53(FZB, yCh, loaderAdUnitId,
                                yCh == null ? "" : yCh.n,
                                yCh.C);
                        JnW(FZB, "DFP");
                        sendAdEvent("onAdClicked");
                    }
                    // The application flag decides whether each callback also produces an s4K
                    // event carrying the error code or message where there is one.
                    if (CalldoradoApplication.g(FZB).d.j().C) {
                        s4K adEvent = new s4K(SkD, "ad_click", null,
                                null, yCh.n, hashCode());
                        t53(adEvent);
                    }
                }

                @Override
                public void onAdClosed() {
                    if (!adClosed) {
                        AdLog.d(TAG, "onAdClosed  " + Thread.currentThread());
                        t53(FZB, yCh, "ad_closed", loaderAdUnitId,
                                yCh == null ? "" : yCh.n,
                                yCh.C);
                        sendAdEvent("onAdClosed");
                    }
                    // Set even when the close was already reported, so repeated closes are
                    // reported at most once per impression.
                    adClosed = true;

                    if (CalldoradoApplication.g(FZB).d.j().C) {
                        s4K adEvent = new s4K(SkD, "ad_closed", null,
                                null, yCh.n, hashCode());
                        t53(adEvent);
                    }
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                    // On the forced path, t53(Context) sets loadStartTime just before calling
                    // this, so the reported time is near zero.
                    long loadTime = System.currentTimeMillis() - loadStartTime;
                    com.calldorado.ad.Eur.c(FZB, com.calldorado.ad.Eur.JnW.DFP, loadTime);
                    String code = "";
                    switch (loadAdError.getCode()) {
                        case AdRequest.ERROR_CODE_NO_FILL:
                            code = "ERROR_CODE_NO_FILL";
                            break;

                        // 99 is the code that t53(Context) builds when yCh.v is false.
                        case 99:
                            code = "ERROR_CODE_FORCED_NO_FILL";
                            break;

                        case AdRequest.ERROR_CODE_NETWORK_ERROR:
                            code = "ERROR_CODE_NETWORK_ERROR";
                            break;

                        case AdRequest.ERROR_CODE_INVALID_REQUEST:
                            code = "ERROR_CODE_INVALID_REQUEST";
                            break;

                        case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                            code = "ERROR_CODE_INTERNAL_ERROR";
                            break;

                        default:
                            code = "DFP Error";
                    }
                    // Only a real no-fill maps to ERROR_NO_FILL. For example, code 99 gives
                    // "ERROR_CODE_FORCED_NO_FILL", so it takes the generic branch, logs
                    // waterfall_nofill_error and, unless yCh.A is CARD_LIST, also sends the
                    // IntentUtil broadcast.
                    if ("ERROR_CODE_NO_FILL".equals(code)) {
                        t53(com.calldorado.ad.OFM.x7c.ERROR_NO_FILL);
                    } else {
                        t53(com.calldorado.ad.OFM.x7c.ERROR_GENERIC);

                        t53(FZB, yCh, "waterfall_nofill_error", yCh.C);
                        List<AdResultSet.LoadedFrom> whiteListedFrom = Arrays.asList(
                                AdResultSet.LoadedFrom.CARD_LIST
                        );
                        if (!(whiteListedFrom.contains(yCh.A))) {
                            IntentUtil.e(FZB, "waterfall_nofill_error"
                                    , IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics,
                                    yCh == null ? "" : yCh.n);

                        }
                    }

                    EventLogger.log(FZB, "DFPLoader", "onAdFailedToLoad()", "Ad errorcode=" + code);
                    AdLog.e(TAG, "onAdFailed errorCode = " + code);
                    // ad_failed and OFM_2.t53(code) fire only for the first failure of this
                    // loader. The broadcast and the s4K event below fire for every failure.
                    if (!failureReported) {
                        t53(FZB, yCh, "ad_failed", loaderAdUnitId,
                                yCh != null ? yCh.n : "",
                                yCh.C);

                        OFM_2.t53(code);
                        failureReported = true;
                    }
                    // The broadcast string has three parts, for example
                    // "onAdFailedToLoad#<message>#ERROR_CODE_NO_FILL".
                    sendAdEvent("onAdFailedToLoad#" + loadAdError.getMessage() + "#" + code);
                    if (CalldoradoApplication.g(FZB).d.j().C) {
                        s4K adEvent = new s4K(SkD, "ad_failed", loadAdError.getCode(),
                                loadAdError.getMessage(), yCh.n, hashCode());
                        t53(adEvent);
                    }
                }

                @Override
                public void onAdImpression() {
                    AdLog.d(TAG, "onAdImpression  " + Thread.currentThread() + yCh.A);
                    sendAdEvent("onAdImpression");
                    List<AdResultSet.LoadedFrom> whiteListedFrom = Arrays.asList(
                            AdResultSet.LoadedFrom.CARD_LIST
                    );
                    // Impressions are tracked only for CARD_LIST, the same value that is excluded
                    // from the failure broadcast.
                    if (whiteListedFrom.contains(yCh.A)) {
                        t53(FZB, yCh, "ad_impression", loaderAdUnitId,
                                yCh == null ? "" : yCh.n,
                                yCh.C);
                    }
                    // Re-enables click, open and close reporting for this impression.
                    adClosed = false;
                    if (CalldoradoApplication.g(FZB).d.j().C) {
                        s4K adEvent = new s4K(SkD, "ad_impression", null,
                                null, yCh.n, hashCode());
                        t53(adEvent);
                    }
                }

                @Override
                public void onAdLoaded() {
                    long loadTime = System.currentTimeMillis() - loadStartTime;
                    com.calldorado.ad.Eur.j(FZB, com.calldorado.ad.Eur.JnW.DFP, loadTime);
                    EventLogger.log(FZB, "DFPLoader", "onAdLoaded()", "Ad succes");
                    AdLog.i(TAG, "onAdLoaded  " + Thread.currentThread());

                    t53(FZB, yCh, "ad_loaded", loaderAdUnitId,
                            yCh == null ? "" : yCh.n,
                            yCh.C);
                    // s4K() returns the container under the lock. L1y and OFM_2.t53() are
                    // triggered only if setContainer ran before the load finished.
                    if (s4K() != null) {
                        L1y = true;
                        OFM_2.t53();
                    }
                    sendAdEvent("onAdLoaded");
                    if (CalldoradoApplication.g(FZB).d.j().C) {
                        s4K adEvent = new s4K(SkD, "ad_success", null,
                                null, yCh.n, hashCode());
                        t53(adEvent);
                    }
                }

                @Override
                public void onAdOpened() {

                    if (!adClosed) {
                        EventLogger.log(FZB, "DFPLoader", "onAdOpened()", "clicked on ad");

                        AdLog.d(TAG, "onAdOpened  " + Thread.currentThread());
                        sendAdEvent("onAdOpened");
                    }
                    if (CalldoradoApplication.g(FZB).d.j().C) {
                        s4K adEvent = new s4K(SkD, "ad_opened", null,
                                null, yCh.n, hashCode());
                        t53(adEvent);
                    }
                }
            };
        }
        return adListener;
    }

    @Override
    public void t53(final Context context) {
        synchronized (lock) {
            // When yCh.v is false and no listener has been built, nothing happens and no callback
            // follows.
            if (yCh.v) {
                loadStartTime = System.currentTimeMillis();
                com.calldorado.ad.Eur.a(context, com.calldorado.ad.Eur.JnW.DFP);
                loadAd(context);
            } else if (adListener != null) {
                // Loading is disabled for this profile, report a forced no-fill instead
                loadStartTime = System.currentTimeMillis();
                // This error goes through the same listener path as a real failure, so it still
                // counts toward failureReported.
                LoadAdError loadAdError = new LoadAdError(99,
                        "ERROR_CODE_FORCED_NO_FILL", "ERROR_CODE_FORCED_NO_FILL",
                        null, null);
                adListener.onAdFailedToLoad(loadAdError);
            }
        }

    }

    @Override
    public ViewGroup s4K() {
        // Reading under the lock makes this wait for any load start or startLoad that is in
        // progress.
        synchronized (lock) {
            return container;
        }
    }

    /**
     * Stores the view that s4K() returns. The onAdLoaded branch depends on this being non-null.
     */
    public void setContainer(ViewGroup container) {
        this.container = container;
    }
    /**
     * setPackage limits delivery to receivers in the host application's own package, and the
     * action plus the "adEvent" extra is all a receiver gets.
     */
    private void sendAdEvent(String adEvent) {
        Intent eventIntent = new Intent();
        eventIntent.setPackage(FZB.getPackageName());
        eventIntent.setAction("com.sdk.event.ad");
        eventIntent.putExtra("adEvent", adEvent);
        FZB.sendBroadcast(eventIntent);
    }
}
