package engine.app.adshandler;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.pnd.adshandler.R;
import engine.app.fcm.GCMPreferences;
import engine.app.rest.rest_utils.RestUtils;
import engine.app.server.v2.Slave;

/**
 * The engine's rate and update prompts. A launch prompt to rate does not come back once the user
 * has gone to rate; from the menu it always shows. A forced update cannot be put off.
 */
public class PromptHander {

    public void showRateDialog(boolean fromMenu, Activity activity) {
        GCMPreferences preferences = new GCMPreferences(activity);
        if (!fromMenu && preferences.sharedPreferences.getBoolean("_app_rated_3", false)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.engine_rate_title)
                .setMessage(R.string.engine_rate_message)
                .setPositiveButton(R.string.engine_rate_yes, (dialog, which) -> {
                    preferences.editor.putBoolean("_app_rated_3", true).commit();
                    openUrl(activity, Slave.rateUrl.isEmpty() ? storeUrl(activity) : Slave.rateUrl);
                })
                .setNegativeButton(R.string.engine_later, null)
                .show();
    }

    /** The rate prompt as asked for from a menu: it always shows. */
    public void rateUsDialog(Activity activity) {
        showRateDialog(true, activity);
    }

    /** The installed version, as the config's updateVersion names it (the version code). */
    public String getAppVersion(Context context) {
        return RestUtils.getAppVersion(context);
    }

    public void showUpdateDialog(Activity activity, String message, boolean force) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.engine_update_title)
                .setMessage(message)
                .setCancelable(!force)
                .setPositiveButton(R.string.engine_update_yes, (dialog, which) -> openStore(activity));
        if (!force) {
            builder.setNegativeButton(R.string.engine_later, null);
        }
        AlertDialog dialog = builder.show();
        if (force) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> openStore(activity));
        }
    }

    public static String storeUrl(Context context) {
        return "market://details?id=" + context.getPackageName();
    }

    static void openStore(Activity activity) {
        openUrl(activity, storeUrl(activity));
    }

    private static void openUrl(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
