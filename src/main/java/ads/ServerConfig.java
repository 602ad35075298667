/*
 * Turns a server response's JSON into typed settings and rebuilds response-shaped JSON from
 * locally stored configuration. fromJson starts from a new instance and reads each key in its own
 * try block, so a missing or wrongly typed key leaves that field at its initializer and never
 * stops the keys after it. The getters then expose the result. The class has no setters, so after
 * fromJson the only state a caller can change is the quotes array handed out by getQuotes. toJson
 * writes a subset of the keys from the shared Configs, and every key it writes is one that
 * fromJson reads back.
 */
package ads;

import android.content.Context;

import com.calldorado.CalldoradoApplication;
import com.calldorado.configs.Configs;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each field initializer acts as the default. fromJson overwrites a field only when its key is
 * present and parses, so changing an initializer changes the value used whenever the server omits
 * that key.
 */
public class ServerConfig implements Serializable {
    /**
     * Filled from the short key "cs"; false when that key is absent.
     */
    private boolean externalLookup = false;
    /**
     * Filled from "ctimo" with getLong. Having no initializer, it stays 0 when the key is absent.
     */
    private long clientTimeout;
    /**
     * Starts at -1, so a caller can tell a response without "ret" from one carrying "ret": 0,
     * which is the value toJson always writes.
     */
    private Integer ret = -1;
    /**
     * Stays null unless the response has "error_string".
     */
    private String errorString = null;
    /**
     * Null unless "apid" is present. toJson writes it back under the same key.
     */
    private String apid = null;
    private String clid = null;
    /**
     * Tri-state int: -1 when "stats-enable" is absent, otherwise whatever integer is sent. toJson
     * only ever emits 1 or 0.
     */
    private int statsEnabled = -1;
    /**
     * Read from the key "stats-dns", not from a key matching the field name.
     */
    private String statsUrl = null;
    /**
     * A comma-separated list that the response replaces whole, never merges. Sending "sms" leaves
     * exactly "sms", not the six defaults plus sms.
     */
    private String aftercallPagerItems = "native,cards,sms,native,reminder,more";
    /**
     * Same whole-string replacement as aftercallPagerItems, from "wic-pager-items".
     */
    private String wicPagerItems = "calendarlauncher,sms,native,reminder,mutemic,muteringtone";
    private String featureSet = null;
    private String odFrequency = "";
    private String logLevel = "";
    /**
     * Stays true unless "log-async" is present with a boolean value.
     */
    private boolean logAsync = true;
    /**
     * Stays true unless "comm-async" is present with a boolean value.
     */
    private boolean commAsync = true;
    private int frequencyRange = 0;
    /**
     * 1000 unless "block-time" supplies an integer.
     */
    private int blockTime = 1000;
    /**
     * Boxed, but only ever assigned an int by fromJson, so getCstid never returns null.
     */
    private Integer cstid = 0;
    /**
     * Read from the key "ctx"; 11000 when absent.
     */
    private int ctxTimeout = 11000;
    /**
     * Read from the key "ct"; 34000 when absent. getCompletedCallTime boxes it into an Integer.
     */
    private int completedCallTime = 34000;
    private boolean kill = false;
    /**
     * The only Boolean field that can stay null. It is null when "addt" is missing or not a
     * boolean, and getAddtValue passes that null on.
     */
    private Boolean addt = null;
    private int tooltipCounter = 4;
    /**
     * Boxed, but starts false and is only assigned primitive booleans, so it is never null.
     */
    private Boolean inline = false;
    /**
     * Read from "contactshare". Like inline, it is never null because it starts false and only
     * primitive values are assigned.
     */
    private Boolean hasShare = false;
    /**
     * Read from the short key "lpc"; 0 when absent.
     */
    private int waitCount = 0;
    /**
     * Read from "slt"; 0 when absent.
     */
    private int waitTime = 0;
    /**
     * Read from "rtc"; 0 when absent.
     */
    private int retryCount = 0;
    /**
     * Read from "rtcs". Note that this key differs from the retryCount key only by the trailing s.
     */
    private int retryTime = 0;
    private int sclid = 0;
    private boolean hasContactImage = true;
    /**
     * Read from "use-ab"; defaults to 1, not 0.
     */
    private int useAb = 1;
    private int commRetryCount = 0;
    private int uiDelay = 0;
    private String targetingPriority = "";
    private int fbClickZone = 0;
    /**
     * 4 unless "search-throttle" supplies an integer.
     */
    private int searchThrottle = 4;
    private int startAnimationCounter = 0;
    private boolean shouldExitAfterInterstitial = true;
    private boolean shouldShowSettingsReport = false;
    /**
     * Integer.MAX_VALUE when "calltime" is absent, so any comparison against a real call time
     * treats the limit as unreached.
     */
    private int calltime = Integer.MAX_VALUE;
    private boolean adPrioManagerEnabled = false;
    /**
     * Defaults to 1 from "load-type". enableCache below is an int from "enable-cache", not a
     * boolean, and defaults to 0.
     */
    private int loadType = 1;
    private int enableCache = 0;
    private boolean isTutelaEnabled = false;
    private boolean ltvEnabled = false;
    /**
     * Filled from the key "p3-conditions", not from a key named after the field. Both condition
     * strings default to "eula,privacy".
     */
    private String umlautConditions = "eula,privacy";
    private String tutelaConditions = "eula,privacy";
    private boolean isBlockHomeEnabled = false;
    /**
     * These three intervals each default to 4 and are read from "work-manager-interval",
     * "stat-send-interval" and "alarm-manager-interval".
     */
    private int workManagerInterval = 4;
    private int statSendInterval = 4;
    private int alarmManagerInterval = 4;
    private boolean nativeAction = true;
    private boolean reviewDialog = true;
    private boolean usingDebugConf = false;
    /**
     * "a" unless "wic-type" is present. toJson does not write this key, so a round trip resets it
     * to "a".
     */
    private String wicType = "a";
    private boolean exitAfterInterstitial = true;
    /**
     * Read from "call-blocking-control"; defaults to 1.
     */
    private int serverBlockControl = 1;
    private boolean blockIsMuteEnabled = true;
    /**
     * Read from the key spelled "carousel-itens"; that exact spelling is what the lookup matches.
     */
    private String carouselItens = "phone,quicksms,contact,message,settings";
    /**
     * 30 unless "stat-bundle-size" is present.
     */
    private int statBundleSize = 30;
    /**
     * No initializer, so it is null unless "history-fact-country-list" is present.
     */
    private String historyFactCountryList;
    /**
     * Three separate values, each read from its own key: 2000, 2000 and 1000 when absent.
     */
    private int timeForAccidentalAdClick = 2000;
    private int timeForAccidentalAdClickOne = 2000;
    private int timeForAccidentalAdClickTwo = 1000;
    private boolean badgeEnable = true;
    private boolean swipingEnabled = false;
    /**
     * Read from "europe-uc". It has no initializer, so it is false when absent.
     */
    private boolean europeUserConsent;
    private int sendStatsLimit = 150;
    /**
     * A long field filled through getInt in fromJson; 3000 when absent.
     */
    private long aftercallDelayThreshold = 3000;
    /**
     * Filled with getLong from "interstitial-min-delay"; 2000 when absent.
     */
    private long interstitialMinimumDelay = 2000;
    private boolean interstitialInApp = true;
    private int fanLayout = 0;
    /**
     * Each instance starts with its own empty array. When "quotes" is present, the response's
     * array object itself replaces it.
     */
    private JSONArray quotes = new JSONArray();
    private int interstitialMaxTries = 5;
    private boolean askAutoStart = true;
    private boolean tenjin = false;
    private String tjConditions = "";
    private String reoptinDialogConditions = "";
    private String reoptinNotificationConditions = "";
    private boolean reoptinEnable = false;
    private String reactivateDialogConditions = "";
    private String reactivateNotificationConditions = "";
    private boolean forceDefaultUi = true;
    private boolean useOverlayWic = true;
    private boolean useActivityWic = true;
    private boolean wicSearchEnabled = true;
    private boolean brandingEnabled = false;
    /**
     * Holds the JSON text of the "banner-overlay" array, not the array itself. It is the empty
     * string when that array is missing.
     */
    private String bannerOverlay = "";
    private String aftercallNotificationsSetup = "";
    private String wicDelay = "";
    /**
     * A long, read with getLong from "dispatch-events-interval"; 4 when absent.
     */
    private long dispatchEventsInterval = 4;
    private boolean updateOptinEnabled = false;
    private String updateOptinTarget = "";
    private String updateOptinTypes = "";
    private String updateOptinDays = "";
    private boolean supportEmailEnabled = false;
    /**
     * The built-in fallback, used whenever "support-email-address" is not in the response.
     */
    private String supportEmailAddress = "support@sdk.example";
    private boolean newAftercallLayout = true;
    private boolean deleteMyDataVisible = true;
    /**
     * Read from "back-handling"; 0 when absent.
     */
    private int aftercallBackHandling = 0;
    /**
     * These nine flags are filled only from keys inside the nested umlaut object, never from
     * top-level keys. All stay false when that object is absent.
     */
    private boolean umlautEnabled = false;
    private boolean umlautConnectivityTest = false;
    private boolean umlautCoverageMapper = false;
    private boolean umlautVoice = false;
    private boolean umlautAppUsage = false;
    private boolean umlautTrafficAnalyzer = false;
    private boolean umlautWifiScan = false;
    private boolean umlautTraceroute = false;
    private boolean umlautBackgroundTest = false;
    /**
     * These three are filled only from the nested "wf-sprint" object. When it is absent they stay
     * false, 2500 and 3500.
     */
    private boolean waterfallSprintEnabled = false;
    private int waterfallSprintTimeoutFacebook = 2500;
    private int waterfallSprintTimeoutDfp = 3500;
    private String featureCardviewTimes = "";
    private boolean serverEulaAccepted = false;
    private boolean inListAds = false;
    /**
     * Derived from an integer, not read as a boolean. See the "use-test-ad-only" read in fromJson.
     */
    private boolean serverForceTestAd = false;
    private boolean customAdReporting = false;
    private boolean showSeeCallInfo = true;
    private boolean serverInstallProtection = false;

    /**
     * Returns a new instance built from res and never modifies res. res must be non-null: the
     * first block catches Exception and swallows the resulting NullPointerException, but the "ret"
     * block catches only JSONException, so a null argument throws there.
     */
    public static ServerConfig fromJson(JSONObject res) {
        ServerConfig config = new ServerConfig();
        AdLog.log("ServerConfig", "createConfig: starts");

        // This block alone catches every Exception rather than only JSONException. Any failure
        // reading "in-list-ads" leaves inListAds false.
        try {
            config.inListAds = res.getBoolean("in-list-ads");
        } catch (Exception ignored) {
        }
        try {
            // Overwrites the -1 default only when "ret" holds an integer.
            config.ret = res.getInt("ret");
        } catch (JSONException ignored) {
        }

        try {
            config.calltime = res.getInt("calltime");
        } catch (JSONException ignored) {
        }

        try {
            config.featureCardviewTimes = res.getString("feature_cardview_times");
        } catch (JSONException ignored) {
        }

        try {
            // The field statsUrl comes from the key "stats-dns". toJson writes it back under that
            // same key.
            config.statsUrl = res.getString("stats-dns");
        } catch (JSONException ignored) {
        }

        try {
            config.aftercallPagerItems = res.getString("aftercall-pager-items");
        } catch (JSONException ignored) {
        }

        try {
            config.wicPagerItems = res.getString("wic-pager-items");
        } catch (JSONException ignored) {
        }

        try {
            config.logLevel = res.getString("log-level");
        } catch (JSONException ignored) {
        }

        try {
            // The has check skips absent keys. A present but non-boolean value still throws and is
            // caught, so in both cases logAsync keeps true.
            if (res.has("log-async")) {
                config.logAsync = res.getBoolean("log-async");
            }
        } catch (JSONException ignored) {
        }

        try {
            // Same pattern as log-async: commAsync changes only when "comm-async" is present and
            // boolean.
            if (res.has("comm-async")) {
                config.commAsync = res.getBoolean("comm-async");
            }
        } catch (JSONException ignored) {
        }

        try {
            config.frequencyRange = res.getInt("frequency-range");
        } catch (JSONException ignored) {
        }

        try {
            config.blockTime = res.getInt("block-time");
        } catch (JSONException ignored) {
        }

        try {
            config.statsEnabled = res.getInt("stats-enable");
        } catch (JSONException ignored) {
        }

        try {
            config.apid = res.getString("apid");
        } catch (JSONException ignored) {
        }

        try {
            // Autoboxing the parsed boolean makes addt non-null from here on. It stays null only
            // when this read throws.
            config.addt = res.getBoolean("addt");
        } catch (JSONException ignored) {
        }

        try {
            config.clid = res.getString("clid");
        } catch (JSONException ignored) {
        }

        try {
            config.inline = res.getBoolean("inline");
        } catch (JSONException ignored) {
        }

        try {
            config.useAb = res.getInt("use-ab");
        } catch (JSONException ignored) {
        }

        try {
            config.hasShare = res.getBoolean("contactshare");
        } catch (JSONException ignored) {
        }

        try {
            config.errorString = res.getString("error_string");
        } catch (JSONException ignored) {
        }

        try {
            config.featureSet = res.getString("feature_set");
        } catch (JSONException ignored) {
        }

        try {
            // Read from "ctx". toJson writes that key as a long, which getInt accepts back.
            config.ctxTimeout = res.getInt("ctx");
        } catch (JSONException ignored) {
        }

        try {
            // The short key "ct" fills completedCallTime.
            config.completedCallTime = res.getInt("ct");
        } catch (JSONException ignored) {
        }

        try {
            config.kill = res.getBoolean("kill");
        } catch (JSONException ignored) {
        }

        try {
            config.cstid = res.getInt("cstid");
        } catch (JSONException ignored) {
        }

        try {
            config.sclid = res.getInt("sclid");
        } catch (JSONException ignored) {
        }

        try {
            // The short key "lpc" fills waitCount.
            config.waitCount = res.getInt("lpc");
        } catch (JSONException ignored) {
        }

        try {
            // getLong is used here, unlike the int reads around it, because clientTimeout is a
            // long.
            config.clientTimeout = res.getLong("ctimo");
        } catch (JSONException ignored) {
        }

        try {
            config.externalLookup = res.getBoolean("cs");
        } catch (JSONException ignored) {
        }


        try {
            config.waitTime = res.getInt("slt");
        } catch (JSONException ignored) {
        }

        try {
            config.retryCount = res.getInt("rtc");
        } catch (JSONException ignored) {
        }

        try {
            config.retryTime = res.getInt("rtcs");
        } catch (JSONException ignored) {
        }

        try {
            config.hasContactImage = res.getBoolean("contactimage");
        } catch (JSONException ignored) {
        }

        try {
            config.tooltipCounter = res.getInt("tooltip-counter");
        } catch (JSONException ignored) {
        }

        try {
            config.commRetryCount = res.getInt("comm-retry-count");
        } catch (JSONException ignored) {
        }

        try {
            config.uiDelay = res.getInt("ui-delay");
        } catch (JSONException ignored) {
        }

        try {
            config.fbClickZone = res.getInt("fb-click");
        } catch (JSONException ignored) {
        }

        try {
            config.targetingPriority = res.getString("targeting-priority");
        } catch (JSONException ignored) {
        }

        try {
            config.searchThrottle = res.getInt("search-throttle");
        } catch (JSONException ignored) {
        }

        try {
            config.adPrioManagerEnabled = res.getBoolean("ad-prio-mgr");
        } catch (JSONException ignored) {
        }

        try {
            // umlautConditions is taken from "p3-conditions". The key and field names do not
            // match, so search by key when tracing it.
            config.umlautConditions = res.getString("p3-conditions");
        } catch (JSONException ignored) {
        }

        try {
            config.isTutelaEnabled = res.getBoolean("tu-enable");
        } catch (JSONException ignored) {
        }

        try {
            config.tutelaConditions = res.getString("tu-conditions");
        } catch (JSONException ignored) {
        }

        try {
            config.loadType = res.getInt("load-type");
        } catch (JSONException ignored) {
        }

        try {
            config.enableCache = res.getInt("enable-cache");
        } catch (JSONException ignored) {
        }

        try {
            config.isBlockHomeEnabled = res.getBoolean("block-home");
        } catch (JSONException ignored) {
        }

        try {
            config.statSendInterval = res.getInt("stat-send-interval");
        } catch (JSONException ignored) {
        }

        try {
            config.workManagerInterval = res.getInt("work-manager-interval");
        } catch (JSONException ignored) {
        }


        try {
            config.alarmManagerInterval = res.getInt("alarm-manager-interval");
        } catch (JSONException ignored) {
        }

        try {
            config.nativeAction = res.getBoolean("native-action");
        } catch (JSONException ignored) {
        }

        try {
            config.reviewDialog = res.getBoolean("review-dialog");
        } catch (JSONException ignored) {
        }

        try {
            // The key "call-blocking-control" fills serverBlockControl.
            config.serverBlockControl = res.getInt("call-blocking-control");
        } catch (JSONException ignored) {
        }

        try {
            config.blockIsMuteEnabled = res.getBoolean("call-blocking-enable-mute");
        } catch (JSONException ignored) {
        }

        try {
            // This key is camelCase, unlike the hyphenated keys around it. JSON keys match
            // case-sensitively, so "should-exit-after-interstitial" would not be read.
            config.shouldExitAfterInterstitial = res.getBoolean("shouldExitAfterInterstitial");
        } catch (JSONException ignored) {
        }

        try {
            config.startAnimationCounter = res.getInt("start-animation-counter");
        } catch (JSONException ignored) {
        }

        try {
            config.wicType = res.getString("wic-type");
        } catch (JSONException ignored) {
        }

        try {
            // The key is spelled "carousel-itens", matching the field name.
            config.carouselItens = res.getString("carousel-itens");
        } catch (JSONException ignored) {
        }

        try {
            config.statBundleSize = res.getInt("stat-bundle-size");
        } catch (JSONException ignored) {
        }

        try {
            config.historyFactCountryList = res.getString("history-fact-country-list");
        } catch (JSONException ignored) {
        }

        try {
            config.badgeEnable = res.getBoolean("badge-enabled");
        } catch (JSONException ignored) {
        }

        try {
            config.swipingEnabled = res.getBoolean("swiping-enabled");
        } catch (JSONException ignored) {
        }


        try {
            // europeUserConsent stays false when "europe-uc" is absent or not boolean.
            config.europeUserConsent = res.getBoolean("europe-uc");
        } catch (JSONException ignored) {
        }
        try {
            config.timeForAccidentalAdClick = res.getInt("time-for-accidental-ad-click");
        } catch (JSONException ignored) {
        }
        try {
            config.timeForAccidentalAdClickOne = res.getInt("time-for-accidental-ad-click-one");
        } catch (JSONException ignored) {
        }
        try {
            config.timeForAccidentalAdClickTwo = res.getInt("time-for-accidental-ad-click-two");
        } catch (JSONException ignored) {
        }
        try {
            config.sendStatsLimit = res.getInt("send-stats-limit");
        } catch (JSONException ignored) {
        }

        try {
            config.interstitialMinimumDelay = res.getLong("interstitial-min-delay");
        } catch (JSONException ignored) {
        }
        try {
            config.interstitialMaxTries = res.getInt("interstitial-max-tries");
        } catch (JSONException ignored) {
        }

        try {
            config.aftercallDelayThreshold = res.getInt("aftercall-delay-threshold");
        } catch (JSONException ignored) {
        }

        try {
            config.interstitialInApp = res.getBoolean("interstitial-in-app");
        } catch (JSONException ignored) {
        }
        try {
            // Stores the response's own JSONArray without copying. Later changes to that array in
            // res show through getQuotes, and the other way round.
            config.quotes = res.getJSONArray("quotes");
        } catch (JSONException ignored) {
        }

        try {
            config.fanLayout = res.getInt("facebook-layout-type");
        } catch (JSONException ignored) {
        }

        try {
            config.tenjin = res.getBoolean("tenjin");
        } catch (JSONException ignored) {
        }

        try {
            config.tjConditions = res.getString("tj-conditions");
        } catch (JSONException ignored) {
        }

        try {
            // The array is turned into its JSON text. This is the only block that prints a stack
            // trace, so a response without "banner-overlay" logs one while bannerOverlay stays "".
            config.bannerOverlay = res.getJSONArray("banner-overlay").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            config.askAutoStart = res.getBoolean("ask-auto-start");
        } catch (JSONException ignored) {
        }
        try {
            // Read with getLong into a long field; 4 when absent.
            config.dispatchEventsInterval = res.getLong("dispatch-events-interval");
        } catch (JSONException ignored) {
        }

        try {
            config.reoptinEnable = res.getBoolean("reoptin-enable");
        } catch (JSONException ignored) {
        }

        try {
            // The key "back-handling" fills aftercallBackHandling.
            config.aftercallBackHandling = res.getInt("back-handling");
        } catch (JSONException ignored) {
        }

        try {
            config.forceDefaultUi = res.getBoolean("force-default-ui");
        } catch (JSONException ignored) {
        }

        try {
            config.reoptinDialogConditions = res.getString("reoptin-dialog-conditions");
        } catch (JSONException ignored) {
        }

        try {
            config.reoptinNotificationConditions = res.getString("reoptin-notification-conditions");
        } catch (JSONException ignored) {
        }

        try {
            config.reactivateDialogConditions = res.getString("reactivate-dialog-conditions");
        } catch (JSONException ignored) {
        }

        try {
            config.reactivateNotificationConditions = res.getString("reactivate-notification-conditions");
        } catch (JSONException ignored) {
        }

        try {
            config.useOverlayWic = res.getBoolean("use-overlay-wic");
        } catch (JSONException ignored) {
        }

        try {
            config.useActivityWic = res.getBoolean("use-activity-wic");
        } catch (JSONException ignored) {
        }

        try {
            config.wicSearchEnabled = res.getBoolean("wic-search-enabled");
        } catch (JSONException ignored) {
        }

        try {
            config.brandingEnabled = res.getBoolean("branding-enabled");
        } catch (JSONException ignored) {
        }

        try {
            config.aftercallNotificationsSetup = res.getString("aftercall-notifications-setup");
        } catch (JSONException ignored) {
        }

        try {
            config.wicDelay = res.getString("wic-delay");
        } catch (JSONException ignored) {
        }

        try {
            config.updateOptinEnabled = res.getBoolean("update-optin-enabled");
        } catch (JSONException ignored) {
        }

        try {
            config.updateOptinTarget = res.getString("update-optin-target");
        } catch (JSONException ignored) {
        }

        try {
            config.updateOptinTypes = res.getString("update-optin-types");
        } catch (JSONException ignored) {
        }

        try {
            config.updateOptinDays = res.getString("update-optin-days");
        } catch (JSONException ignored) {
        }

        try {
            config.newAftercallLayout = res.getBoolean("new-aftercall-layout");
        } catch (JSONException ignored) {
        }

        try {
            config.supportEmailEnabled = res.getBoolean("support-email-enabled");
        } catch (JSONException ignored) {
        }

        try {
            config.supportEmailAddress = res.getString("support-email-address");
        } catch (JSONException ignored) {
        }

        try {
            // The key "data-deletion-visibility" fills deleteMyDataVisible. It defaults to true.
            config.deleteMyDataVisible = res.getBoolean("data-deletion-visibility");
        } catch (JSONException ignored) {
        }

        try {
            // The key "report-issue-menu" fills shouldShowSettingsReport. It defaults to false.
            config.shouldShowSettingsReport = res.getBoolean("report-issue-menu");
        } catch (JSONException ignored) {
        }

        try {
            config.ltvEnabled = res.getBoolean("ltv-enabled");
        } catch (JSONException ignored) {
        }


        // The nested object is fetched first. A missing or non-object "wf-sprint" leaves this
        // null, and the block below then keeps all three sprint defaults.
        JSONObject jsonObjectWaterfallSprint = null;
        try {
            jsonObjectWaterfallSprint = res.getJSONObject("wf-sprint");
        } catch (JSONException ignored) {
        }
        if (jsonObjectWaterfallSprint != null) {
            try {
                // Each inner key has its own try block. An object holding only "enabled": true
                // sets that flag and keeps timeouts of 2500 and 3500.
                config.waterfallSprintEnabled = jsonObjectWaterfallSprint.getBoolean("enabled");
            } catch (JSONException ignored) {
            }

            try {
                config.waterfallSprintTimeoutDfp = jsonObjectWaterfallSprint.getInt("timeout-dfp");
            } catch (JSONException ignored) {
            }

            try {
                config.waterfallSprintTimeoutFacebook =
                        jsonObjectWaterfallSprint.getInt("timeout-facebook");
            } catch (JSONException ignored) {
            }
        }

        // Same two-step pattern as wf-sprint: fetch the nested umlaut object, then read its flags
        // only when it exists.
        JSONObject jsonObjectUmlaut = null;
        try {
            jsonObjectUmlaut = res.getJSONObject("umlaut");
        } catch (JSONException ignored) {
        }

        if (jsonObjectUmlaut != null) {

            try {
                config.umlautEnabled = jsonObjectUmlaut.getBoolean("enabled");
            } catch (JSONException ignored) {
            }
            try {
                config.umlautConnectivityTest = jsonObjectUmlaut.getBoolean("connectivity-test");
            } catch (JSONException ignored) {
            }
            try {
                config.umlautCoverageMapper = jsonObjectUmlaut.getBoolean("coverage-mapper");
            } catch (JSONException ignored) {
            }
            try {
                config.umlautVoice = jsonObjectUmlaut.getBoolean("voice");
            } catch (JSONException ignored) {
            }
            try {
                config.umlautAppUsage = jsonObjectUmlaut.getBoolean("app-usage");
            } catch (JSONException ignored) {
            }
            try {
                config.umlautTrafficAnalyzer = jsonObjectUmlaut.getBoolean("traffic-analyzer");
            } catch (JSONException ignored) {
            }
            try {
                config.umlautWifiScan = jsonObjectUmlaut.getBoolean("wifi-scan");
            } catch (JSONException ignored) {
            }
            try {
                // This inner key starts with a capital T, unlike its siblings. A lowercase
                // "traceroute" would not be read, and the flag would stay false.
                config.umlautTraceroute = jsonObjectUmlaut.getBoolean("Traceroute");
            } catch (JSONException ignored) {
            }
            try {
                config.umlautBackgroundTest = jsonObjectUmlaut.getBoolean("background-test");
            } catch (JSONException ignored) {
            }
        }

        try {
            config.serverEulaAccepted = res.getBoolean("eula-accepted");
        } catch (JSONException ignored) {
        }
        try {
            // Only the integer 1 turns this on. For example, 1 gives true, while 0, 2 or -1 give
            // false, and a missing or non-integer value leaves the default false.
            config.serverForceTestAd = res.getInt("use-test-ad-only") == 1;
        } catch (JSONException ignored) {
        }
        try {
            config.customAdReporting = res.getBoolean("custom-ad-reporting");
        } catch (JSONException ignored) {
        }
        try {
            config.showSeeCallInfo = res.getBoolean("show-see-call-info");
        } catch (JSONException ignored) {
        }
        try {
            config.serverInstallProtection = res.getBoolean("server-install-protection");
        } catch (JSONException ignored) {
        }
        // Always returns an instance, even if no key parsed. In that case every field equals its
        // initializer, for example ret -1 and calltime Integer.MAX_VALUE.
        return config;
    }

    public int getServerBlockControl() {
        return serverBlockControl;
    }

    /**
     * 0 when "ctimo" was absent, since the field has no initializer.
     */
    public long getClientTimeout() {
        return clientTimeout;
    }

    public boolean getInListAds() {
        return inListAds;
    }


    /**
     * Null when the response lacked "clid".
     */
    public String getClid() {
        return clid;
    }


    public boolean getShouldExitAfterInterstitial() {
        return shouldExitAfterInterstitial;
    }


    public int getTooltipCounter() {
        return tooltipCounter;
    }

    public boolean getShowSeeCallInfo() {
        return showSeeCallInfo;
    }

    public long getInterstitialMinimumDelay() {
        return interstitialMinimumDelay;
    }

    public boolean getNewAftercallLayout() {
        return newAftercallLayout;
    }

    public boolean getUseActivityWic() {
        return useActivityWic;
    }


    public String getApid() {
        return apid;
    }


    public boolean getInterstitialInApp() {
        return interstitialInApp;
    }

    /**
     * Integer.MAX_VALUE when "calltime" was absent.
     */
    public int getCalltime() {
        return calltime;
    }

    public boolean getIsTutelaEnabled() {
        return isTutelaEnabled;
    }

    public boolean getUmlautEnabled() {
        return umlautEnabled;
    }

    public String getCarouselItens() {
        return carouselItens;
    }

    public boolean getUmlautTrafficAnalyzer() {
        return umlautTrafficAnalyzer;
    }

    /**
     * Returns JSON text, or "" when no array was received. Callers must parse it to get the array
     * back.
     */
    public String getBannerOverlay() {
        return bannerOverlay;
    }

    /**
     * Null when "history-fact-country-list" was absent.
     */
    public String getHistoryFactCountryList() {
        return historyFactCountryList;
    }

    public int getWaterfallSprintTimeoutDfp() {
        return waterfallSprintTimeoutDfp;
    }

    public long getAftercallDelayThreshold() {
        return aftercallDelayThreshold;
    }

    /**
     * Boxes the int field, so the result is never null.
     */
    public Integer getCompletedCallTime() {
        return completedCallTime;
    }

    public boolean getBlockIsMuteEnabled() {
        return blockIsMuteEnabled;
    }

    public boolean getWicSearchEnabled() {
        return wicSearchEnabled;
    }

    public int getFrequencyRange() {
        return frequencyRange;
    }

    /**
     * Never null, since hasShare only ever holds a boxed primitive.
     */
    public Boolean getHasShare() {
        return hasShare;
    }

    public boolean getUmlautWifiScan() {
        return umlautWifiScan;
    }

    public int getFanLayout() {
        return fanLayout;
    }

    public boolean getWaterfallSprintEnabled() {
        return waterfallSprintEnabled;
    }


    public int getAlarmManagerInterval() {
        return alarmManagerInterval;
    }

    public String getTargetingPriority() {
        return targetingPriority;
    }

    public boolean getReviewDialog() {
        return reviewDialog;
    }

    public String getSupportEmailAddress() {
        return supportEmailAddress;
    }

    public boolean getReoptinEnable() {
        return reoptinEnable;
    }

    public int getSendStatsLimit() {
        return sendStatsLimit;
    }

    public boolean getNativeAction() {
        return nativeAction;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public boolean getForceDefaultUi() {
        return forceDefaultUi;
    }

    public int getBlockTime() {
        return blockTime;
    }

    public boolean getUmlautAppUsage() {
        return umlautAppUsage;
    }

    public String getFeatureCardviewTimes() {
        return featureCardviewTimes;
    }

    public String getErrorString() {
        return errorString;
    }

    public boolean getUsingDebugConf() {
        return usingDebugConf;
    }

    public boolean getCommAsync() {
        return commAsync;
    }

    public String getWicPagerItems() {
        return wicPagerItems;
    }

    public int getStatSendInterval() {
        return statSendInterval;
    }

    public int getSearchThrottle() {
        return searchThrottle;
    }

    public boolean getTenjin() {
        return tenjin;
    }

    public String getFeatureSet() {
        return featureSet;
    }

    public String getStatsUrl() {
        return statsUrl;
    }

    public boolean getUmlautVoice() {
        return umlautVoice;
    }

    public int getFbClickZone() {
        return fbClickZone;
    }

    public String getUmlautConditions() {
        return umlautConditions;
    }

    /**
     * -1 means the response had no integer "ret". toJson output always yields 0.
     */
    public Integer getRet() {
        return ret;
    }

    public long getDispatchEventsInterval() {
        return dispatchEventsInterval;
    }

    public boolean getUmlautTraceroute() {
        return umlautTraceroute;
    }

    public boolean getSupportEmailEnabled() {
        return supportEmailEnabled;
    }

    public boolean getServerInstallProtection() {
        return serverInstallProtection;
    }

    public boolean getBadgeEnable() {
        return badgeEnable;
    }

    public boolean getDeleteMyDataVisible() {
        return deleteMyDataVisible;
    }

    public int getStatBundleSize() {
        return statBundleSize;
    }

    public boolean getCustomAdReporting() {
        return customAdReporting;
    }

    public int getEnableCache() {
        return enableCache;
    }

    public boolean getUseOverlayWic() {
        return useOverlayWic;
    }

    public int getCtxTimeout() {
        return ctxTimeout;
    }

    public boolean getUmlautConnectivityTest() {
        return umlautConnectivityTest;
    }

    public boolean getIsBlockHomeEnabled() {
        return isBlockHomeEnabled;
    }

    public boolean getHasContactImage() {
        return hasContactImage;
    }

    public boolean getShouldShowSettingsReport() {
        return shouldShowSettingsReport;
    }

    public boolean getLtvEnabled() {
        return ltvEnabled;
    }

    public int getStartAnimationCounter() {
        return startAnimationCounter;
    }

    public String getUpdateOptinDays() {
        return updateOptinDays;
    }

    public int getTimeForAccidentalAdClickTwo() {
        return timeForAccidentalAdClickTwo;
    }

    /**
     * -1 when absent, otherwise the integer received. From toJson output it is 1 or 0.
     */
    public int getStatsEnabled() {
        return statsEnabled;
    }

    public boolean getKill() {
        return kill;
    }

    public String getReoptinNotificationConditions() {
        return reoptinNotificationConditions;
    }

    /**
     * Returns the held array itself. Adding to or removing from it changes this config's quotes.
     */
    public JSONArray getQuotes() {
        return quotes;
    }

    public String getUpdateOptinTarget() {
        return updateOptinTarget;
    }

    public int getTimeForAccidentalAdClickOne() {
        return timeForAccidentalAdClickOne;
    }

    public String getReactivateDialogConditions() {
        return reactivateDialogConditions;
    }

    public String getTutelaConditions() {
        return tutelaConditions;
    }

    public int getTimeForAccidentalAdClick() {
        return timeForAccidentalAdClick;
    }

    public Integer getCstid() {
        return cstid;
    }

    public int getWorkManagerInterval() {
        return workManagerInterval;
    }

    public String getAftercallPagerItems() {
        return aftercallPagerItems;
    }

    public boolean getServerEulaAccepted() {
        return serverEulaAccepted;
    }

    public boolean getLogAsync() {
        return logAsync;
    }

    public String getReactivateNotificationConditions() {
        return reactivateNotificationConditions;
    }

    public String getReoptinDialogConditions() {
        return reoptinDialogConditions;
    }

    public String getLogLevel() {
        return logLevel;
    }

    public boolean getUmlautCoverageMapper() {
        return umlautCoverageMapper;
    }

    public boolean getUpdateOptinEnabled() {
        return updateOptinEnabled;
    }

    public boolean getAskAutoStart() {
        return askAutoStart;
    }

    public String getUpdateOptinTypes() {
        return updateOptinTypes;
    }

    public String getWicDelay() {
        return wicDelay;
    }

    public String getAftercallNotificationsSetup() {
        return aftercallNotificationsSetup;
    }

    /**
     * True only when "use-test-ad-only" was exactly 1.
     */
    public boolean getServerForceTestAd() {
        return serverForceTestAd;
    }

    public String getTjConditions() {
        return tjConditions;
    }

    public boolean getSwipingEnabled() {
        return swipingEnabled;
    }

    public int getSclid() {
        return sclid;
    }

    public boolean getBrandingEnabled() {
        return brandingEnabled;
    }

    public boolean getUmlautBackgroundTest() {
        return umlautBackgroundTest;
    }

    public int getLoadType() {
        return loadType;
    }

    public String getWicType() {
        return wicType;
    }

    public int getWaterfallSprintTimeoutFacebook() {
        return waterfallSprintTimeoutFacebook;
    }

    @Override
    public String toString() {
        // Covers most scalar fields but not quotes, the umlaut flags or several condition strings.
        // Two instances differing only there print the same text.
        return "ServerConfig{" + "externallookup=" + externalLookup + ", clientTimeout="
                + clientTimeout + ", ret=" + ret + ", error_string='" + errorString + '\'' + ", apid='"
                + apid + '\'' + ", clid='" + clid + '\'' + ", statsEnabled=" + statsEnabled
                + ", statsUrl='" + statsUrl + '\'' + ", featureSet='" + featureSet + '\''
                + ", odFrequency='" + odFrequency + '\'' + ", logLevel='" + logLevel + '\''
                + ", logAsync='" + logAsync + '\'' + ", frequencyRange=" + frequencyRange
                + ", blockTime=" + blockTime + ", cstid=" + cstid + ", completedCallTimeConstantMs="
                + completedCallTime + ", kill=" + kill + ", addt=" + addt + ", tooltipCounter="
                + tooltipCounter + ", inline=" + inline + ", hasShare=" + hasShare + ", waitCount="
                + waitCount + ", waitTime=" + waitTime + ", retryCount=" + retryCount
                + ", retryTime=" + retryTime + ", sclid=" + sclid + ", hasContactImage="
                + hasContactImage + ", useAb=" + useAb + ", commRetry=" + commRetryCount
                + ", uiDelay=" + uiDelay + ", targetingPriority='" + targetingPriority + '\''
                + ", fbClickZone=" + fbClickZone + ", searchthrottle=" + searchThrottle
                + ", startAnimationCounter=" + startAnimationCounter
                + ", shouldExitAfterInterstitial=" + shouldExitAfterInterstitial + ", calltime="
                + calltime + ", adPrioManagerEnabled=" + adPrioManagerEnabled + ", loadType="
                + loadType + ", enableCache=" + enableCache + ", isTutelaEnabled=" + isTutelaEnabled
                + ", umlautConditions='" + umlautConditions + '\'' + ", tutelaConditions='"
                + tutelaConditions + '\'' + ", isBlockHomeEnabled=" + isBlockHomeEnabled
                + ", nativeAction=" + nativeAction + ", reviewDialog=" + reviewDialog
                + ", usingDebugConf=" + usingDebugConf + ", wicType='" + wicType
                + '\'' + ", exitAfterInterstitial=" + exitAfterInterstitial
                + ", serverBlockControl=" + serverBlockControl + ", blockIsMuteEnabled="
                + blockIsMuteEnabled + ", historyFactCountryList='" + historyFactCountryList + '\''
                + ", carouselItens='" + carouselItens + '\'' + ", statBundleSize=" + statBundleSize
                + ", europeUserConsent=" + europeUserConsent + ", badgeEnable=" + badgeEnable
                + ", swipingEnabled=" + swipingEnabled + ", sendStatsLimit=" + sendStatsLimit
                + ", aftercallDelayThreshold=" + aftercallDelayThreshold
                + ", interstitialMinimumDelay=" + interstitialMinimumDelay + ", interstitialInApp="
                + interstitialInApp + ", fanLayout=" + fanLayout + ", interstitialMaxTries="
                + interstitialMaxTries + ", bannerOverlay=" + bannerOverlay
                + ", deleteMyDataVisible=" + deleteMyDataVisible + ", timeForAccidentalAdClick="
                + timeForAccidentalAdClick + ", timeForAccidentalAdClickOne="
                + timeForAccidentalAdClickOne + ", timeForAccidentalAdClickTwo="
                + timeForAccidentalAdClickTwo + ", aftercallPagerItems=" + aftercallPagerItems
                + ", wicPagerItems=" + wicPagerItems + ", shouldShowSettingsReport="
                + shouldShowSettingsReport + ", aftercallBackHandling=" + aftercallBackHandling
                + ", ltvEnabled=" + ltvEnabled + ", waterfallSprintTimeoutDfp="
                + waterfallSprintTimeoutDfp + ", waterfallSprintTimeoutFacebook="
                + waterfallSprintTimeoutFacebook + ", waterfallSprintEnabled="
                + waterfallSprintEnabled + ", serverEulaAccepted=" + serverEulaAccepted
                + ", serverForceTestAd=" + serverForceTestAd + ", customAdReporting="
                + customAdReporting + ", showSeeCallInfo=" + showSeeCallInfo
                + ", serverInstallProtection=" + serverInstallProtection + '}';
    }

    /**
     * Builds the server config JSON from the locally stored configuration.
     */
    public static JSONObject toJson(Context context) {
        // Every put below sits in its own try block because JSONObject.put declares JSONException.
        // A failing value drops only its key, and the rest are still written.
        JSONObject res = new JSONObject();
        // The Configs instance fetched here supplies every value written below.
        Configs configs = CalldoradoApplication.g(context).d;

        try {
            // Always 0, so feeding this output to fromJson gives ret 0 rather than the -1 default.
            res.put("ret", 0);
        } catch (JSONException ignored) {
        }

        try {
            res.put("calltime", configs.e().U);
        } catch (JSONException ignored) {
        }

        try {
            res.put("stats-dns", configs.e().s());
        } catch (JSONException ignored) {
        }

        try {
            res.put("log-level", configs.e().C);
        } catch (JSONException ignored) {
        }

        try {
            res.put("log-async", configs.e().D);
        } catch (JSONException ignored) {
        }

        try {
            res.put("comm-async", configs.e().E);
        } catch (JSONException ignored) {
        }

        try {
            res.put("frequency-range", configs.c().x);
        } catch (JSONException ignored) {
        }

        try {
            // Written from a method call on the stored config rather than a field, under the same
            // "block-time" key fromJson reads.
            res.put("block-time", configs.j().k());
        } catch (JSONException ignored) {
        }

        try {
            // The stored boolean becomes 1 or 0 because fromJson reads "stats-enable" with getInt.
            // For example, true is written as 1 and read back as statsEnabled 1.
            res.put("stats-enable", configs.e().C() ? 1 : 0);
        } catch (JSONException ignored) {
        }

        try {
            res.put("apid", configs.h().h());
        } catch (JSONException ignored) {
        }

        try {
            res.put("addt", configs.e().O);
        } catch (JSONException ignored) {
        }

        try {
            res.put("clid", configs.h().e());
        } catch (JSONException ignored) {
        }

        try {
            res.put("contactshare", configs.f().w);
        } catch (JSONException ignored) {
        }

        try {
            // Cast to long before writing. fromJson reads "ctx" back with getInt.
            res.put("ctx", (long) configs.e().M);
        } catch (JSONException ignored) {
        }

        try {
            res.put("ct", configs.e().N);
        } catch (JSONException ignored) {
        }

        try {
            // Reads the entry named "killSwitch", falling back to false when it is not stored.
            res.put("kill", configs.e().a.getBoolean("killSwitch", false));
        } catch (JSONException ignored) {
        }

        try {
            res.put("cstid", configs.e().I);
        } catch (JSONException ignored) {
        }

        try {
            res.put("sclid", configs.e().J);
        } catch (JSONException ignored) {
        }

        try {
            res.put("ctimo", configs.e().k);
        } catch (JSONException ignored) {
        }

        try {
            res.put("slt", configs.f().F);
        } catch (JSONException ignored) {
        }

        try {
            res.put("contactimage", configs.f().x);
        } catch (JSONException ignored) {
        }

        try {
            res.put("tooltip-counter", configs.f().y);
        } catch (JSONException ignored) {
        }

        try {
            res.put("comm-retry-count", configs.e().j);
        } catch (JSONException ignored) {
        }

        try {
            res.put("fb-click", configs.j().e);
        } catch (JSONException ignored) {
        }

        try {
            // The lookup key is spelled "targetingPriotrity" exactly, with "" as fallback.
            res.put("targeting-priority", configs.j().a.getString("targetingPriotrity", ""));
        } catch (JSONException ignored) {
        }

        try {
            res.put("search-throttle", configs.e().M());
        } catch (JSONException ignored) {
        }

        try {
            res.put("load-type", configs.j().h);
        } catch (JSONException ignored) {
        }

        try {
            res.put("enable-cache", configs.j().i);
        } catch (JSONException ignored) {
        }

        try {
            res.put("block-home", configs.c().h());
        } catch (JSONException ignored) {
        }

        try {
            res.put("native-action", configs.c().q);
        } catch (JSONException ignored) {
        }

        try {
            res.put("review-dialog", configs.d().d);
        } catch (JSONException ignored) {
        }

        try {
            // stored bundle size, falling back to the configured default
            com.calldorado.configs.OFM settings = configs.e();
            res.put("stat-bundle-size", settings.a.getInt("statBundleSize", settings.X));
        } catch (JSONException ignored) {
        }

        try {
            res.put("swiping-enabled", configs.c().n);
        } catch (JSONException ignored) {
        }

        try {
            res.put("interstitial-in-app", configs.j().r);
        } catch (JSONException ignored) {
        }

        try {
            res.put("ask-auto-start", configs.d().C);
        } catch (JSONException ignored) {
        }
        try {
            // Written under the key that fromJson reads with getJSONArray and stores as text.
            res.put("banner-overlay", configs.j().j);
        } catch (JSONException ignored) {
        }

        try {
            res.put("tenjin", configs.e().L());
        } catch (JSONException ignored) {
        }

        try {
            res.put("tj-conditions", configs.e().m());
        } catch (JSONException ignored) {
        }

        try {
            res.put("data-deletion-visibility", configs.b().s);
        } catch (JSONException ignored) {
        }

        try {
            res.put("report-issue-menu", configs.h().i);
        } catch (JSONException ignored) {
        }

        try {
            res.put("ltv-enabled", configs.e().s0);
        } catch (JSONException ignored) {
        }

        // The sprint settings are gathered in their own object first, matching the nested shape
        // fromJson expects under "wf-sprint".
        JSONObject waterfallSprint = new JSONObject();

        try {
            waterfallSprint.put("enabled", configs.j().e());
        } catch (JSONException ignored) {
        }
        try {
            waterfallSprint.put("timeout-dfp", configs.j().A);
        } catch (JSONException ignored) {
        }
        try {
            waterfallSprint.put("timeout-facebook", configs.j().z);
        } catch (JSONException ignored) {
        }

        try {
            // Attached even if every inner put failed. An empty object read back by fromJson keeps
            // the defaults false, 2500 and 3500.
            res.put("wf-sprint", waterfallSprint);
        } catch (JSONException ignored) {
        }

        try {
            res.put("custom-ad-reporting", configs.j().C);
        } catch (JSONException ignored) {
        }

        try {
            res.put("show-see-call-info", configs.e().C0);
        } catch (JSONException ignored) {
        }

        try {
            res.put("server-install-protection", configs.e().D0);
        } catch (JSONException ignored) {
        }

        // Keys fromJson reads but this method never writes, such as "wic-type" or the umlaut
        // object, come back as their initializers after a round trip through fromJson.
        return res;
    }

    /**
     * Null when "addt" was missing or not boolean, otherwise the parsed value.
     */
    public Boolean getAddtValue() {
        return addt;
    }
}
