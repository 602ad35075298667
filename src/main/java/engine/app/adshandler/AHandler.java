/*
 * Stand-in for the ad engine's ad handler: the ad networks are an outside service that is not
 * rebuilt. Ads never load here, so a banner is an empty view, a full-screen ad is never shown,
 * and every load reports failure (or, for a launch ad, closed). The engine's own prompts and
 * routes (remove ads, exit prompt, pro screen, deep links) are real.
 */
package engine.app.adshandler;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import app.ads.launch.callback.LaunchFullAdsCallback;
import app.pnd.adshandler.R;
import engine.app.enginev4.LoadAdData;
import engine.app.inapp.BillingListActivity;
import engine.app.ui.AboutUsActivity;
import engine.app.listener.OnBannerAdsIdLoaded;
import engine.app.listener.OnCacheFullAdLoaded;
import engine.app.server.v2.DataHubConstant;
import engine.app.server.v2.Slave;
import engine.app.serviceprovider.Utils;
import engine.app.socket.Response;

public class AHandler {

    private static AHandler instance;

    public PromptHander promptHander;

    public static AHandler getInstance() {
        if (instance == null) {
            instance = new AHandler();
        }
        return instance;
    }

    /** The banner for a screen's ad slot: empty, no ad loads. */
    public View getBannerAd(Activity activity) {
        return new LinearLayout(activity);
    }

    public View getBannerView(Activity activity) {
        return getBannerAd(activity);
    }

    /** A native ad's slot: empty, no ad loads. */
    public View getNativeLargeView(Activity activity) {
        return new LinearLayout(activity);
    }

    public View getNativeMediumView(Activity activity) {
        return new LinearLayout(activity);
    }

    /** No ad is held, so there is nothing to release. */
    public void onDestroy() {
    }

    /** No full-screen ad is ever loaded, so none is shown. */
    public void showFullScreenAd(Activity activity, boolean forceShow) {
    }

    public void initAds(Activity activity, Response listener) {
    }

    public void loadAd(Activity activity, LoadAdData loadAdData) {
    }

    public void loadLaunchFullAds(Activity activity, LoadAdData loadAdData) {
    }

    /** The full-ad cache never fills: the listener hears the failure on the main thread. */
    public void loadFullAdsCache(Activity activity, OnCacheFullAdLoaded listener) {
        new Handler(Looper.getMainLooper()).post(listener::onCacheAdFailed);
    }

    /** No launch ad is ever there, so the launch goes on as after a closed ad. */
    public void showLaunchFullAds(Activity activity, LaunchFullAdsCallback callback) {
        callback.onFullAdsClosed();
    }

    public void loadBottomBannerAd(Activity activity, LoadAdData loadAdData, LinearLayout layout, OnBannerAdsIdLoaded listener) {
        new Handler(Looper.getMainLooper()).post(listener::onBannerIdFailed);
    }

    public void loadLargeBannerAd(Activity activity, LoadAdData loadAdData, LinearLayout layout) {
    }

    /** The cross-promotion prompt is a house ad: none loads. */
    public void showCpPrompt(Activity activity) {
    }

    public int getDimensionInPixels(Context context, int dimenId) {
        return context.getResources().getDimensionPixelSize(dimenId);
    }

    /** Opens the plans screen. */
    public void showProScreen(Activity activity) {
        activity.startActivity(new Intent(activity, BillingListActivity.class).putExtra("isShowBackArrow", true));
    }

    /** Offers the plans screen to remove the ads. */
    public void showRemoveAdsPrompt(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.engine_remove_ads_title)
                .setMessage(R.string.engine_remove_ads_message)
                .setPositiveButton(R.string.engine_remove_ads_yes, (dialog, which) -> showProScreen(activity))
                .setNegativeButton(R.string.engine_later, null)
                .show();
    }

    /** Asks before leaving the app; yes closes all its screens. */
    public void showExitPrompt(Activity activity, View root) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.engine_exit_message)
                .setPositiveButton(R.string.engine_exit_yes, (dialog, which) -> activity.finishAffinity())
                .setNegativeButton(R.string.engine_exit_no, null)
                .show();
    }

    /** A push's deep link: more apps, rate, remove ads, feedback, share, or the store page to update. */
    public void handleDeepLink(Activity activity, String value) {
        Utils utils = new Utils();
        switch (value) {
            case "gcm_moreapp":
                utils.moreApps(activity);
                break;
            case "gcm_rateapp":
                new PromptHander().showRateDialog(true, activity);
                break;
            case "gcm_removeads":
                showProScreen(activity);
                break;
            case "gcm_feedback":
                utils.sendFeedback(activity);
                break;
            case "gcm_shareapp":
                utils.shareApp(activity);
                break;
            case "gcm_force_appUpdate":
                PromptHander.openStore(activity);
                break;
        }
    }

    // The older screens' names for the calls above.

    /** A screen opened without the splash (a push, a deep link): the engine's services start as on launch. */
    public void v2CallOnBGLaunch(Activity activity) {
        new EngineHandler(activity).initServices(false, new ServicesStartedListener(this));
        initAds(activity, new AdsStartedListener(this));
    }

    /** The engine's services start (the stored config); the splash's full ad: the cache never fills, so the listener hears the failure. */
    public void v2CallOnSplash(Activity activity, OnCacheFullAdLoaded listener) {
        new EngineHandler(activity).initServices(false, new ServicesStartedListener(this));
        loadFullAdsCache(activity, listener);
    }

    /** No full-screen ad is ever loaded, so none is shown. */
    public void showFullAds(Activity activity, boolean forceShow) {
        showFullScreenAd(activity, forceShow);
    }

    /** The medium native ad slot: empty, no ad loads. */
    public View getNativeMedium(Activity activity) {
        return getBannerAd(activity);
    }

    public View getNativeLarge(Activity activity) {
        return getNativeLargeView(activity);
    }

    /** The banner at the top of a screen: empty, no ad loads. */
    public View getBannerHeader(Activity activity) {
        return getBannerAd(activity);
    }

    /** The exit prompt; its exit ad (shown by the named screen) never loads. */
    public void v2CallOnExitPrompt(Activity activity, Class<?> adScreen, String key, String value) {
        showExitPrompt(activity, null);
    }

    /**
     * The launch prompts of the dashboard (no launch ad loads): for non-purchasers, the first
     * config interval that divides this launch's number shows its prompt: cross-promotion, rate,
     * remove ads.
     */
    public void v2CallonAppLaunch(Activity activity) {
        if (Slave.hasAnyBillingPurchase(activity)) {
            return;
        }
        int launch = DataHubConstant.launchCount;
        if (isEvery(Slave.extraConfigTwo, launch)) {
            showCpPrompt(activity);
        } else if (isEvery(Slave.extraConfigOne, launch)) {
            if (promptHander == null) {
                promptHander = new PromptHander();
            }
            promptHander.showRateDialog(false, activity);
        } else if (isEvery(Slave.extraConfigFour, launch)) {
            showRemoveAdsPrompt(activity);
        }
    }

    private static boolean isEvery(String interval, int launch) {
        int every = Utils.toInt(interval == null ? "" : interval);
        return every > 0 && launch % every == 0;
    }

    public void showAboutUs(Activity activity) {
        activity.startActivity(new Intent(activity, AboutUsActivity.class));
    }

    /*
     * Stand-in part of the ad handler: runs two seconds after the dashboard's launch work to show the
     * pending full-screen ad, which never loads here.
     */
    public static class FullAdsAfterLaunch implements Runnable {
        public final AHandler handler;
        public final Activity activity;

        public FullAdsAfterLaunch(AHandler handler, Activity activity) {
            this.handler = handler;
            this.activity = activity;
        }

        @Override
        public void run() {
            handler.showFullScreenAd(activity, false);
        }
    }

    /*
     * Stand-in part of the ad handler: hears the end of the engine's service start-up; with no ad network
     * there is nothing to set up after it.
     */
    public static class ServicesStartedListener implements Response {
        public final AHandler handler;

        public ServicesStartedListener(AHandler handler) {
            this.handler = handler;
        }

        @Override
        public void onErrorObtained(String error, int type) {
        }

        @Override
        public void onResponseObtained(Object response, int type, boolean fromCache) {
        }
    }

    /*
     * Stand-in part of the ad handler: hears the end of the engine's ad start-up; with no ad network
     * there is nothing to set up after it.
     */
    public static class AdsStartedListener implements Response {
        public final AHandler handler;

        public AdsStartedListener(AHandler handler) {
            this.handler = handler;
        }

        @Override
        public void onErrorObtained(String error, int type) {
        }

        @Override
        public void onResponseObtained(Object response, int type, boolean fromCache) {
        }
    }
}
