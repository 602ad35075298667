/*
 * Holds app-wide configuration as public static mutable fields: flags for each ad network,
 * per-placement ad unit ids in single, primary and secondary forms, provider lists per placement,
 * app links and texts, session and device values, and update and banner settings. Callers read and
 * write these fields directly, and nothing here loads, validates or locks them. The two methods
 * answer whether the user has bought anything by querying BillingPreference.
 */
package engine.app.server.v2;

import android.content.Context;

import engine.app.inapp.BillingPreference;
import engine.app.server.v4.AdsProviders;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static, so one copy is shared across the process, and a value written by one
 * caller is what every other caller reads.
 */
public class Slave {
    /**
     * All network flags start false, so a network counts as off until some caller sets its flag.
     */
    public static boolean adMobEnabled = false;
    public static boolean appLovinEnabled = false;
    public static boolean ironSourceEnabled = false;
    public static boolean startAppEnabled = false;
    public static boolean unityEnabled = false;
    public static boolean facebookEnabled = false;

    /**
     * String fields start as empty strings rather than null, so readers can call equals or isEmpty
     * on them without a null check unless a caller assigns null.
     */
    public static String appName = "";
    public static String privacyPolicyUrl = "";
    public static String packageName = "";
    public static String shareText = "";
    public static String rateUrl = "";

    /**
     * Provider lists start as empty ArrayLists. The fields are public and not final, so a caller
     * may replace a list or change it in place, and either change is visible everywhere.
     */
    public static List<AdsProviders> interstitialProviders = new ArrayList<>();
    public static String nativeAdId = "";
    public static String bannerAdId = "";
    public static List<AdsProviders> rewardedProviders = new ArrayList<>();
    public static String rewardedAdId = "";
    public static String interstitialAdId = "";
    public static List<AdsProviders> nativeProviders = new ArrayList<>();
    public static String appOpenAdId = "";
    public static String exitAdId = "";
    public static List<AdsProviders> exitProviders = new ArrayList<>();
    public static String mrecAdId = "";
    public static String moreAppsUrl = "";
    public static List<AdsProviders> moreAppsProviders = new ArrayList<>();
    public static String launcherAdId = "";
    public static String splashAdId = "";
    /**
     * Numeric settings are kept as text, here defaulting to "3", so a reader must parse them and
     * handle a value that is empty or not a number.
     */
    public static String interstitialInterval = "3";
    public static String exitAdsStatus = "";
    public static List<AdsProviders> splashProviders = new ArrayList<>();
    public static String serverKey = "";
    public static String dataKey = "";
    public static String userId = "";
    /**
     * Starts at "0"; like the interval above, it holds a number in string form.
     */
    public static String launchCount = "0";
    public static String configUrl = "";
    public static String analyticsKey = "";
    public static String supportEmail = "";
    public static String feedbackUrl = "";
    public static String termsUrl = "";
    public static String versionName = "";
    public static String buildNumber = "";
    public static String countryCode = "";
    public static String languageCode = "";
    public static String deviceId = "";
    public static String sessionKey = "";
    public static String sessionId = "";
    public static String apiKey = "";

    public static List<ExitAppListResponse> exitAppResponses = new ArrayList<>();
    public static List<AdsProviders> moreAppsResponseProviders = new ArrayList<>();

    public static String mainBannerId = "";
    public static String secondBannerId = "";
    public static List<AdsProviders> bannerProviders = new ArrayList<>();

    public static String primaryInterstitialId = "";
    public static String secondaryInterstitialId = "";
    public static List<AdsProviders> backupProviders = new ArrayList<>();


    // True when any of the stored in-app purchases or subscriptions is active
    public static boolean hasAnyBillingPurchase(Context context1) {
        // A new BillingPreference is built on each call. The checks run left to right with
        // short-circuit OR, so the first true one ends the call, and the result is false only when
        // all six report false.
        BillingPreference pref = new BillingPreference(context1);
        return pref.isMonthlySubscribed() || pref.isHalfYearlySubscribed() || pref.isWeeklySubscribed() || pref.isQuarterlySubscribed() || pref.isAdsFreePurchased() || pref.isYearlySubscribed();
    }

    public static List<AdsProviders> fallbackProviders = new ArrayList<>();
    public static String fallbackAdId = "";
    /**
     * Defaults to "1", one of the few non-empty defaults, so readers see that value until a caller
     * overwrites it.
     */
    public static String adStatusFlag = "1";
    public static String primaryNativeAdId = "";
    public static String secondaryNativeAdId = "";
    public static String primaryRewardedAdId = "";
    public static String secondaryRewardedAdId = "";
    public static String primaryExitAdId = "";
    public static String secondaryExitAdId = "";
    public static String primarySplashAdId = "";
    public static String secondarySplashAdId = "";
    public static String primaryAppOpenAdId = "";
    public static String developerPageUrl = "https://play.google.com/store/apps/developer?id=SampleStudio";
    public static String secondaryAppOpenAdId = "";
    public static String primaryMrecAdId = "";
    public static String secondaryMrecAdId = "";
    public static String primaryLauncherAdId = "";
    public static String secondaryLauncherAdId = "";
    public static String primaryBannerAdId = "";
    public static String secondaryBannerAdId = "";
    public static String primaryMoreAppsId = "";
    public static String secondaryMoreAppsId = "";
    public static String primaryFeedbackId = "";
    public static String secondaryFeedbackId = "";
    public static String primaryShareId = "";
    public static String secondaryShareId = "";
    public static String primaryRateId = "";
    public static String secondaryRateId = "";
    public static String extraAdConfig = "";
    /**
     * Declared as ArrayList, not List like the other collections, so assigning any other List type
     * here would not compile.
     */
    public static ArrayList<LaunchNonRepeatCount> launchNonRepeatCounts = new ArrayList<LaunchNonRepeatCount>();
    public static String extraConfigOne = "";
    public static String extraConfigTwo = "";
    public static String extraConfigThree = "";
    public static String extraConfigFour = "";
    public static String extraConfigFive = "";
    public static String updateType = "";
    public static String updateVersion = "";
    public static String updateMessage = "";
    public static String exitPageType = "";
    public static String bannerType = "";
    public static String bannerStartCount = "";
    public static String largeBannerType = "";
    public static String largeBannerStartCount = "";
    /** The older dashboard's config value: it opens on its home page every this many launches. */
    public static String ETC_1 = "";

    /** The older screens' name for hasAnyBillingPurchase. */
    public static boolean hasPurchased(Context context) {
        // Returns exactly what hasAnyBillingPurchase returns, so both names always agree.
        return hasAnyBillingPurchase(context);
    }


}
