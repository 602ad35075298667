package engine.app.rest.rest_utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import engine.app.server.v2.DataHubConstant;

/** Device and app facts that the engine sends with its requests and uses in push topics. */
public class RestUtils {

    /** The app's version code, as text. */
    public static String getAppVersion(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    public static String getDeviceVersion() {
        return Build.DEVICE;
    }

    public static String getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    public static String getLaunchCount() {
        return String.valueOf(DataHubConstant.launchCount);
    }

    /** Today as dd-MMM-yyyy in English month names, e.g. 05-Mar-2026. */
    public static String getDate() {
        return new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(new Date());
    }
}
