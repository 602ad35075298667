package engine.app.serviceprovider;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;

import engine.app.adshandler.PromptHander;
import engine.app.server.v2.DataHubPreference;
import engine.app.server.v2.Slave;

/** The engine's link helpers (more apps, share, feedback, terms, privacy) and value parsing. */
public class Utils {

    public void moreApps(Activity activity) {
        openUrl(activity, Slave.moreAppsUrl.isEmpty() ? Slave.developerPageUrl : Slave.moreAppsUrl);
    }

    public void shareApp(Activity activity) {
        String link = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, Slave.shareText.isEmpty() ? link : Slave.shareText + " " + link);
        start(activity, Intent.createChooser(intent, null));
    }

    /** The older screens' name for shareApp. */
    public void shareUrl(Activity activity) {
        shareApp(activity);
    }

    /** Opens the store page to rate the app (the config's rate link where it gives one). */
    public void rateUs(Activity activity) {
        openUrl(activity, Slave.rateUrl.isEmpty() ? PromptHander.storeUrl(activity) : Slave.rateUrl);
    }

    public void sendFeedback(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + Slave.supportEmail))
                .putExtra(Intent.EXTRA_SUBJECT, "Feedback: " + activity.getPackageName());
        start(activity, intent);
    }

    public void showTerms(Activity activity) {
        openUrl(activity, Slave.termsUrl);
    }

    public void showPrivacyPolicy(Activity activity) {
        openUrl(activity, Slave.privacyPolicyUrl);
    }

    /** The older splash's terms row: shown on the first run only; a tap opens the privacy policy. */
    public void showPrivacyPolicy(Activity activity, View layout, boolean firstTime) {
        layout.setVisibility(firstTime ? View.VISIBLE : View.GONE);
        layout.setOnClickListener(new PrivacyLinkClickListener(this, activity));
    }

    private static void openUrl(Activity activity, String url) {
        if (url != null && !url.isEmpty()) {
            start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    private static void start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Ads are on unless the config's ad status is "0". */
    public static boolean isAdsEnabled(Context context) {
        return !"0".equals(Slave.adStatusFlag);
    }

    /** This launch's number, from the count the splash stores (the next launch's number). */
    public static int getLaunchCount(Context context) {
        return toInt(new DataHubPreference(context).sharedPreferences.getString("_applaunch_count_3", "1")) - 1;
    }

    /** Keeps the interstitial interval of the config: a full-screen ad at most every this many actions. */
    public static void storeInterval(Context context, int interval) {
        new DataHubPreference(context).editor.putInt("_interstitial_interval_3", interval).commit();
    }

    /** The number in the text, or 0 where it holds none. */
    public static int toInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static int parseToInt(String value) {
        return toInt(value);
    }

    public static int getIntValue(String value) {
        return toInt(value);
    }
}
