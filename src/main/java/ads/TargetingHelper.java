/*
 * Two separate helpers for ad targeting. refreshLocation reads the last known location at most
 * once per 15 minutes, keeping the refresh time in Eur.a and the location in Eur.b, which are
 * static and shared by every caller, and returns a detached copy. mergeTargetingPriority reads a
 * comma-separated list of ad types from preferences, fetches each J7T config through
 * getTargetingConfig, merges them field by field and stores the result under "allInOne".
 * getAllInOneId then reads the dhT field of that stored config back. parseDate turns a yyyy-MM-dd
 * string into a Calendar.
 */
package ads;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.calldorado.CalldoradoApplication;
import com.calldorado.ad.Eur;

import ads.J7T;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Refreshes the location at most every 15 minutes and merges the targeting configs.
 */
public class TargetingHelper {



    /**
     * Refreshes the cached location if at least 15 minutes have passed since the last refresh
     * and returns a copy of the cached location, if there is one.
     */

    @Nullable
    public static Location refreshLocation(Context context) {
        // Never reassigned, so the method returns null when the location setting is off or when
        // nothing is cached.
        Location returnLocation = null;

        //Only try to refresh if it's allowed in settings.
        boolean shouldSend = SettingsProvider.getInstance(context).isLocationEnabled();

        if (shouldSend) {
            Context mContext = context.getApplicationContext();
            AdLog.d("Eur", "Trying to refresh location");
            // A labelled block. Each "break refresh" abandons only the refresh, and the cached
            // copy below is still returned.
            refresh:
            {
                // The throttle uses 60000 * 15 = 900000 ms. If Eur.a is 1,000,000 and now is
                // 1,500,000, then 1,900,000 > now, so the refresh is skipped.
                if (mContext == null) {
                    AdLog.d("Eur", "Context not set - quit location refresh");
                } else if (Eur.a + 60000 * 15
                        > System.currentTimeMillis()) {
                    AdLog.d("Eur", "It's not time yet for " + "refreshing the location");
                } else {
                    // Locks on the application context, so all callers in the process share one
                    // monitor. The time check is repeated inside because another thread may have
                    // refreshed while this one waited.
                    synchronized (mContext) {
                        if (Eur.a + 60000 * 15
                                > System.currentTimeMillis()) {
                            AdLog.d("Eur", "Another thread updated the loation already");
                        } else {
                            boolean permCoarse = false;
                            boolean permFine = false;
                            // If a permission check throws, the refresh is abandoned without
                            // touching Eur.a, so the next call tries again immediately.
                            try {
                                permCoarse = mContext.checkCallingOrSelfPermission(
                                        android.Manifest.permission.ACCESS_COARSE_LOCATION)
                                        == PackageManager.PERMISSION_GRANTED;
                                permFine = mContext.checkCallingOrSelfPermission(
                                        android.Manifest.permission.ACCESS_FINE_LOCATION)
                                        == PackageManager.PERMISSION_GRANTED;
                            } catch (Exception e) {
                                break refresh;
                            }

                            if (!permCoarse && !permFine) {
                                AdLog.d("Eur", "No permissions for requesting " + "the location");
                            } else {
                                LocationManager locationManager;
                                locationManager = (LocationManager) mContext.getSystemService(
                                        Context.LOCATION_SERVICE);


                                if (locationManager == null) {
                                    AdLog.d("Eur",
                                            "Unable to fetch a location manager");
                                } else {
                                    String locationProvider = null;

                                    Criteria criteria = new Criteria();
                                    criteria.setCostAllowed(false);

                                    try {
                                        // Coarse accuracy is tried first. Fine accuracy is tried
                                        // only if no enabled provider matched and fine permission
                                        // is held. The true argument restricts getBestProvider to
                                        // enabled providers.
                                        if (permCoarse) {
                                            criteria.setAccuracy(Criteria.ACCURACY_COARSE);
                                            locationProvider = locationManager.getBestProvider(
                                                    criteria, true);
                                        }

                                        if (locationProvider == null && permFine) {
                                            criteria.setAccuracy(Criteria.ACCURACY_FINE);
                                            locationProvider = locationManager.getBestProvider(
                                                    criteria, true);
                                        }

                                    } catch (NullPointerException ex) {
                                        break refresh;
                                    }

                                    // With no provider, Eur.a stays unchanged, so the refresh is
                                    // retried on every later call rather than after 15 minutes.
                                    if (locationProvider == null) {
                                        AdLog.d("Eur",
                                                "Unable to fetch a location provider");
                                    } else {
                                        // The timestamp is set before the lookup. If
                                        // getLastKnownLocation returns null, Eur.b is cleared and
                                        // no new attempt happens for 15 minutes.
                                        Eur.a = System.currentTimeMillis();
                                        Eur.b = locationManager.getLastKnownLocation(
                                                locationProvider);
                                        if (Eur.b != null) {
                                            AdLog.d("Eur", "Latitude = " +
                                                    Eur.b.getLatitude());
                                            AdLog.d("Eur", "Longtitude = " +
                                                    Eur.b.getLongitude());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Return a copy of the cached location, if there is one.
            Location cached = Eur.b;
            if (cached != null) {
                // Only latitude and longitude are copied, with an empty provider and a fixed
                // accuracy of 100 m, so changes the caller makes never reach Eur.b.
                Location loc = new Location("");
                loc.setLatitude(cached.getLatitude());
                loc.setLongitude(cached.getLongitude());
                loc.setAccuracy(100);
                return loc;
            }
        }
        return returnLocation;
    }

    /**
     * The order of the list sets priority: for each field, the first config in the list with a
     * non-empty value supplies it.
     */
    public static void mergeTargetingPriority(Context context) {
        String targetingPriority = CalldoradoApplication.g(context).d.j().a.getString("targetingPriotrity", "");
        // A missing or empty preference stores null as the "allInOne" config.
        if (targetingPriority == null || targetingPriority.split(",") == null || TextUtils.isEmpty(targetingPriority)) {
            CalldoradoApplication.g(context).k().t53(null, "allInOne");
        } else {
            // The first config wins, later ones only fill in its empty values
            J7T mergedTargetingConfig = TargetingHelper.getTargetingConfig(context, targetingPriority.split(",")[0]);

            // Index 0 seeds the merge, so the loop starts at 1. With a single entry, that config
            // is stored unchanged.
            for (int i = 1; i < targetingPriority.split(",").length; i++) {
                J7T configI = TargetingHelper.getTargetingConfig(context, targetingPriority.split(",")[i]);

                if (TextUtils.isEmpty(mergedTargetingConfig.t53)) {
                    mergedTargetingConfig.t53 = configI.t53;
                }
                if (TextUtils.isEmpty(mergedTargetingConfig.JnW)) {
                    mergedTargetingConfig.JnW = configI.JnW;
                }
                if (TextUtils.isEmpty(mergedTargetingConfig.x7c)) {
                    mergedTargetingConfig.x7c = configI.x7c;
                }
                if (TextUtils.isEmpty(mergedTargetingConfig.s4K)) {
                    mergedTargetingConfig.s4K = configI.s4K;
                }
                if (TextUtils.isEmpty(mergedTargetingConfig.OFM)) {
                    mergedTargetingConfig.OFM = configI.OFM;
                }
                if (TextUtils.isEmpty(mergedTargetingConfig.Eur)) {
                    mergedTargetingConfig.Eur = configI.Eur;
                }
                if (TextUtils.isEmpty(mergedTargetingConfig.eIS)) {
                    mergedTargetingConfig.eIS = configI.eIS;
                }
                if (TextUtils.isEmpty(mergedTargetingConfig.L1y)) {
                    mergedTargetingConfig.L1y = configI.L1y;
                }
                if (TextUtils.isEmpty(mergedTargetingConfig.SkD)) {
                    mergedTargetingConfig.SkD = configI.SkD;
                }
                if (TextUtils.isEmpty(mergedTargetingConfig.JFU)) {
                    mergedTargetingConfig.JFU = configI.JFU;
                }
                if (TextUtils.isEmpty(mergedTargetingConfig.yCh)) {
                    mergedTargetingConfig.yCh = configI.yCh;
                }
                if (TextUtils.isEmpty(mergedTargetingConfig.FZB)) {
                    mergedTargetingConfig.FZB = configI.FZB;
                }
                if (TextUtils.isEmpty(mergedTargetingConfig.GeX)) {
                    mergedTargetingConfig.GeX = configI.GeX;
                }
                if (TextUtils.isEmpty(mergedTargetingConfig.CBu)) {
                    mergedTargetingConfig.CBu = configI.CBu;
                }
                if (TextUtils.isEmpty(mergedTargetingConfig.Az2)) {
                    mergedTargetingConfig.Az2 = configI.Az2;
                }
                if (TextUtils.isEmpty(mergedTargetingConfig.XMu)) {
                    mergedTargetingConfig.XMu = configI.XMu;
                }
                if (TextUtils.isEmpty(mergedTargetingConfig.gdS)) {
                    mergedTargetingConfig.gdS = configI.gdS;
                }
                if (TextUtils.isEmpty(mergedTargetingConfig.K9G)) {
                    mergedTargetingConfig.K9G = configI.K9G;
                }
                if (TextUtils.isEmpty(mergedTargetingConfig.dhT)) {
                    mergedTargetingConfig.dhT = configI.dhT;
                }
            }
            // Stored under "allInOne", the same key that getAllInOneId reads.
            CalldoradoApplication.g(context).k().t53(mergedTargetingConfig, "allInOne");
        }


    }


    /**
     * The body is empty, so calling this has no effect.
     */
    public static void init(Context context) {

    }

    /**
     * Never returns null: it falls back to a new J7T when k() is null or has nothing for adType,
     * so the merge loop can read fields without null checks.
     */
    public static J7T getTargetingConfig(Context context, String adType) {
        if (CalldoradoApplication.g(context).k() != null) {
            J7T targetingConfig = CalldoradoApplication.g(context).k().t53(adType);
            if (targetingConfig != null) {
                return targetingConfig;
            }
        }
        return new J7T();

    }

    @Nullable
    public static String getAllInOneId(Context context) {
        // Returns the dhT field of the merged config, or null when nothing is stored under
        // "allInOne".
        J7T targetingConfig = CalldoradoApplication.g(context).k().t53("allInOne");
        if (targetingConfig != null) {
            return targetingConfig.dhT;
        }
        return null;


    }

    /**
     * Returns null both for null input and for text that fails to parse. The Calendar is set to
     * midnight in the default time zone.
     */
    public static Calendar parseDate(String dateToParse) {
        if (dateToParse != null) {
            try {
                // A new formatter is made on each call because SimpleDateFormat keeps mutable
                // state. Parsing is lenient by default, so an out-of-range month or day rolls over
                // instead of failing.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                Date date = sdf.parse(dateToParse);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                return calendar;
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        return null;
    }

}
