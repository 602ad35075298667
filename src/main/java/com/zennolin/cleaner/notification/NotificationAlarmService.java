/*
 * Handles each received broadcast by running a set of periodic device checks (RAM, battery
 * temperature, storage, cache, junk, duplicate images and app updates) and posting a notification
 * when a threshold is crossed. Each check subtracts its last-run time, stored in BatteryPreference
 * or, for updates, in Preference, from the current time and runs once its interval has passed,
 * then records the new time. No check runs while the do-not-disturb setting is on and the current
 * time is inside its window. Slow work goes to AsyncTasks and listener callbacks that finish after
 * onReceive returns. The update path scrapes store pages for installed non-system apps, sends the
 * ambiguous ones to VersionChecker through VersionCheckCallback, and ends in
 * showUpdateNotification, which builds a custom notification with up to seven app icons.
 */
package com.zennolin.cleaner.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.zennolin.cleaner.MapperActivity;
import com.zennolin.cleaner.R;
import com.zennolin.cleaner.firebase.FirebaseLogger;
import com.zennolin.cleaner.imagefinder.DuplicateDataAPI;
import com.zennolin.cleaner.permissionpromp.PermissionChecker;
import com.zennolin.cleaner.preference.BatteryPreference;
import com.zennolin.cleaner.softwareupdate.Preference;
import com.zennolin.cleaner.softwareupdate.UpdateCheckPolicy;
import com.zennolin.cleaner.softwareupdate.versioncheck.request.VersionChecker;
import com.zennolin.cleaner.util.AppDetail;
import com.zennolin.cleaner.util.DeviceStats;
import com.zennolin.cleaner.util.InstalledAppsProvider;
import com.zennolin.cleaner.utils.Toolbox;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import org.lordatro.cleanexpert.api.JunkDataAPI;

import weltabex.appsbackup.LoadApps;

/**
 * The fields are reset at the start of every onReceive call and then shared with the async tasks
 * and anonymous listeners started from it, which may read or append to them after onReceive has
 * returned.
 */
public class NotificationAlarmService extends BroadcastReceiver {
    /**
     * Combined list built by showUpdateNotification: packages with a known newer version first,
     * then the "Varies with device" packages.
     */
    ArrayList<String> selectedPackageNames;
    /**
     * Result of the last isInDndPeriod call, overwritten on every call together with the two
     * calendars below.
     */
    boolean inDndPeriod;
    Calendar dndStartTime, dndEndTime;

    private Context context;
    private NotificationView notifier;
    /**
     * installedPackageNames and installedVersionNames are parallel lists: entry i of one belongs
     * to entry i of the other, because collectInstalledPackages always appends to both together.
     */
    private ArrayList<String> installedPackageNames;
    private ArrayList<String> installedVersionNames;
    /**
     * Filled by CheckPlayStoreVersionTask and later by VersionListCallback; variesVersionNames
     * holds the installed version for the package at the same index in variesPackageNames.
     */
    private ArrayList<String> updatedPackageNames;
    private ArrayList<String> variesVersionNames;
    private ArrayList<String> variesPackageNames;
    private InstalledAppsProvider installedAppsProvider;
    /**
     * Read only on the API 23 and older path of LoadAppIconsTask.
     */
    private ArrayList<AppDetail> installedApps;
    private Preference updateChecker;
    /**
     * Degrees Celsius after the division by ten in onReceive; it stays 0 when Preference reports
     * no positive reading.
     */
    private float batteryTemperature = 0;
    /**
     * Written by the size switch in buildAndShowNotification.
     */
    private Bitmap icon1, icon2, icon3, icon4, icon5, icon6, icon7;
    private BatteryPreference settings;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        notifier = new NotificationView();
        this.settings = new BatteryPreference(context);
        System.out.println("NotificationService onCreate");
        this.context = context;
        // The lists must exist and context must be set before collectInstalledPackages runs,
        // because it reads context and appends to the first two lists.
        installedPackageNames = new ArrayList<>();
        installedVersionNames = new ArrayList<>();
        updatedPackageNames = new ArrayList<>();
        variesPackageNames = new ArrayList<>();
        variesVersionNames = new ArrayList<>();


        collectInstalledPackages();
        installedAppsProvider = new InstalledAppsProvider(context);
        installedApps = new ArrayList<>();

        updateChecker = new Preference(context);
        updateChecker.loadBatteryInfo();
        if (updateChecker.getBatteryTemperature() > 0)
            batteryTemperature = (float) updateChecker.getBatteryTemperature() / 10;

        long lastRamCheck = this.settings.getLastRamCheckTime();
        this.settings.getLastTempCheckTime();
        long lastStorageCheck = this.settings.getLastStorageCheckTime();
        long lastCacheCheck = this.settings.getLastCacheCheckTime();
        long lastJunkCheck = this.settings.getLastJunkCheckTime();
        long lastBTempCheck = this.settings.getLastBatteryTempCheckTime();
        long lastImageCheck = this.settings.getLastImageCheckTime();
        long lastSWCheck = updateChecker.getLastNotificationTime();

        //get total time lapsed between last check
        long now = System.currentTimeMillis();
        // A stored time of 0 makes the lapse equal to the current epoch time, so a check that has
        // never run is due at once; its inner != 0 test then skips the scan and only records the
        // time, so the first real measurement happens one interval later.
        long timeLapseForRAM = now - lastRamCheck;
        long timeLapseForStorage = now - lastStorageCheck;
        long timeLapseForJunk = now - lastJunkCheck;
        long timeLapseForCache = now - lastCacheCheck;
        long timeLapseForBTemp = now - lastBTempCheck;
        long timeLapseForImage = now - lastImageCheck;
        long timeLapseForSW = now - lastSWCheck;

        // isInDndPeriod is only evaluated when the DND setting is on; a start or end time it
        // cannot parse throws out of onReceive. No time is recorded in this branch, so every check
        // that fell due during the window runs on the first broadcast after it ends.
        if (this.settings.getDNDService() && isInDndPeriod()) {
            System.out.println("NotificationService getDNDDiffTime " + isInDndPeriod());
        } else {
            if (timeLapseForRAM >= this.settings.getRamCheckInterval()) {
                if (lastRamCheck != 0) {
                    // The RAM measurement itself happens in LoadAppIconsTask.onPostExecute; the
                    // check time below is recorded right away, before that task finishes.
                    new LoadAppIconsTask(NotificationAlarmService.this).execute();
                    System.out.println("NotificationService For RAM 0 ");
                }
                System.out.println("NotificationService For RAM 1 ");
                this.settings.setLastRamCheckTime(System.currentTimeMillis());
            }
            //monitor battery temperature if enabled
            if (timeLapseForBTemp >= this.settings.getBatteryTempCheckInterval()) {
                System.out.println("NotificationService For Battery Temp 3");
                if (lastBTempCheck != 0) {

                    // Fires at 33.0 degrees or more, so a stored 330 triggers it and 329 does not;
                    // the != 0 test leaves out the case with no reading.
                    if ((batteryTemperature != 0) && (batteryTemperature >= 33.0F)) {
                        if (this.settings.isBatteryTempNotificationEnabled()) {
                            notifier.addBatteryTempNotification(context.getResources().getString(R.string.notification_temptitlemsg) + " " + batteryTemperature +
                                            "\u00baC",
                                    context.getResources().getString(R.string.notification_tempsubmsg), context);
                        }
                    }

                    System.out.println("NotificationService For Battery Temp 0");

                }
                this.settings.setLastBatteryTempCheckTime(System.currentTimeMillis());
            }
            // Check for Storage
            if (timeLapseForStorage >= this.settings.getStorageCheckInterval()) {
                // The usage percent is read twice, once for the text shown and once for the 90
                // percent test; at 95 the notification shows " 95%".
                String someData = DeviceStats.getStorageUsagePercent() + "";
                if (lastStorageCheck != 0) {
                    System.out.println("NotificationService For Storage 0");
                    if (DeviceStats.getStorageUsagePercent() >= 90) {
                        if (this.settings.isStorageNotificationEnabled()) {
                            notifier.addStorageNotification(context.getResources().getString(R.string.notification_storage), " " + someData + "%",
                                    context.getResources().getString(R.string.notification_storagesubmsg), context);
                        }
                    }
                }
                this.settings.setLastStorageCheckTime(System.currentTimeMillis());
            }
            if (timeLapseForCache >= this.settings.getCacheCheckInterval()) {
                System.out.println("NotificationService For Cache 5");
                if (lastCacheCheck != 0) {
                    // LoadApps runs before each scan, here and in the junk and image checks.
                    LoadApps migrate = new LoadApps(context);
                    migrate.execute();
                    JunkDataAPI mAPI = new JunkDataAPI(context);
                    // The listener runs after the scan finishes, possibly after onReceive returns;
                    // the size reported by getJunkSize is posted as the cache notification, only
                    // when its formatted text is non-null and the high-cache switch is on. The
                    // check time below is recorded whatever the scan reports.
                    mAPI.getJunkSize(new JunkDataAPI.IJunkSizeListener() {
                        @Override
                        public void onDone(long junkSize, String formatString) {

                            System.out.println("Notification.onDone Junk " + junkSize + " " + formatString);
                            if (formatString != null && NotificationAlarmService.this.settings.getHighCacheSwitch()) {
                                notifier.addCacheNotification(formatString + " ", context.getResources().getString(R.string.notification_cachetitile),
                                        context.getResources().getString(R.string.notification_cachesubmsg), context);

                            }

                        }
                    });
                    System.out.println("NotificationService For Cache 0");
                }
                this.settings.setLastCacheCheckTime(System.currentTimeMillis());
            }

            if (timeLapseForJunk >= this.settings.getJunkCheckInterval()) {
                System.out.println("NotificationService For Junk 6");
                if (lastJunkCheck != 0) {
                    // On API 26 and later the scan needs PermissionChecker.hasPermission; without
                    // it nothing is scanned, yet the time below is still recorded, so the next
                    // attempt waits a full junk interval.
                    if (Build.VERSION.SDK_INT > 25) {
                        if (PermissionChecker.hasPermission(context)) {
                            LoadApps migrate = new LoadApps(context);
                            migrate.execute();
                            JunkDataAPI mAPI = new JunkDataAPI(context);
                            // The size reported by getCacheSize feeds the junk notification, gated
                            // by the high-junk switch.
                            mAPI.getCacheSize(new JunkDataAPI.ICacheSizeListener() {
                                @Override
                                public void onDone(long cacheSize, String formatString) {
                                    System.out.println("NotificationService.onDone cache " + cacheSize + " " + formatString);
                                        if (formatString != null && NotificationAlarmService.this.settings.getHighJunkSwitch()) {

                                            notifier.addJunkNotification(context.getResources().getString(R.string.notification_junktitle) + " ", formatString,
                                                    context.getResources().getString(R.string.notification_junksubmsg), context);
                                        }
                                }
                            });
                        }

                    } else {
                        // On API 25 and older the same scan runs with no permission check.
                        LoadApps migrate = new LoadApps(context);
                        migrate.execute();
                        JunkDataAPI mAPI = new JunkDataAPI(context);
                        mAPI.getCacheSize(new JunkDataAPI.ICacheSizeListener() {
                            @Override
                            public void onDone(long cacheSize, String formatString) {
                                System.out.println("NotificationService.onDone cache " + cacheSize + " " + formatString);
                                if (formatString != null && NotificationAlarmService.this.settings.getHighJunkSwitch()) {
                                    notifier.addJunkNotification(context.getResources().getString(R.string.notification_junktitle) + " ", formatString,
                                            context.getResources().getString(R.string.notification_junksubmsg), context);
                                }
                            }
                        });

                    }
                    System.out.println("NotificationService For Junk 0");
                }
                this.settings.setLastJunkCheckTime(System.currentTimeMillis());

            }

            if (timeLapseForImage >= this.settings.getImageCheckInterval()) {
                System.out.println("NotificationService For Image 7");
                if (lastImageCheck != 0) {
                    LoadApps migrate = new LoadApps(context);
                    migrate.execute();
                    DuplicateDataAPI duplicateFinder = new DuplicateDataAPI();
                    // Only the image count decides whether to notify (at least one duplicate and
                    // the duplicate switch on); imageSize is only logged.
                    duplicateFinder.startScan(context, new DuplicateDataAPI.IDuplicateScanListener() {
                        @Override
                        public void onComplete(int imageCount, long imageSize) {
                            System.out.println("NotificationService.onDone image " + imageCount + " " + imageSize + " " + Toolbox.formatFileSize(imageSize));
                            if (imageCount > 0 && NotificationAlarmService.this.settings.getImageDupSwitch()) {
                                notifier.addDuplicatephotosNotification(imageCount + " ", context.getResources().getString(R.string.notifi_duplicatemsg),
                                        context.getResources().getString(R.string.notifi_duplicatesubmsg), context);
                                System.out.println("NotificationService For Image 0");
                            }
                        }
                    });
                }

                this.settings.setLastImageCheckTime(System.currentTimeMillis());
            }

            // The update check needs all three gates: the policy, the user's setting and the
            // elapsed interval. Its time is kept in Preference, not BatteryPreference.
            if ((new UpdateCheckPolicy(context).isAllowed())) {
                if ((updateChecker.isKeyChecked())) {
                    if (timeLapseForSW >= updateChecker.getServiceTime()) {

                        // On the first run only the time is recorded; otherwise the scraping task
                        // starts and reads installedPackageNames gathered at the top of onReceive.
                        if (lastSWCheck != 0) {
                            new CheckPlayStoreVersionTask().execute();
                        }
                        updateChecker.setLastNotificationTime(System.currentTimeMillis());
                    }
                }
            }

        }
    }

    /**
     * Holds the receiver only through a weak reference, so the task does not keep it alive; if the
     * receiver is collected, both phases do nothing and no RAM notification is posted.
     */
    private static class LoadAppIconsTask extends AsyncTask<Void, Void, Void> {
        //create weak reference
        private WeakReference<NotificationAlarmService> activityRef;

        /**
         * Icons gathered in onPostExecute and handed to the RAM notification, in the order the
         * apps were picked.
         */
        ArrayList<Drawable> loadedIcons = new ArrayList<Drawable>();

        LoadAppIconsTask(NotificationAlarmService activityInstance) {
            activityRef = new WeakReference<NotificationAlarmService>(activityInstance);
        }


        @Override
        protected Void doInBackground(Void... voids) {
            if (activityRef.get() != null) {
                // API 24 and later picks from launchable apps; older versions store
                // InstalledAppsProvider's list into the receiver's installedApps field, which
                // onPostExecute reads back.
                if (Build.VERSION.SDK_INT > 23) {
                    ArrayList<ApplicationInfo> applist = activityRef.get().getLaunchableApps();
                    randomApps = activityRef.get().pickRandomApps(applist);
                    System.out.println("NotificationService Randome applist" + randomApps.size());
                } else {
                    activityRef.get().installedApps = activityRef.get().installedAppsProvider.getInstalledApps();
                    System.out.println("NotificationService applist" + activityRef.get().installedApps);
                }
            }


            return null;
        }

        /**
         * Written in doInBackground and read in onPostExecute; it stays null when the receiver was
         * already collected.
         */
        private ArrayList<ApplicationInfo> randomApps;
        private Drawable lastIcon;

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (activityRef.get() != null) {

                if (Build.VERSION.SDK_INT > 23) {
                    if (randomApps != null && randomApps.size() > 0) {
                        for (int i = 0; i < randomApps.size(); i++) {
                            // Icons are loaded here on the main thread, one per picked app,
                            // between 10 and 29 of them.
                            lastIcon = randomApps.get(i).loadIcon(activityRef.get().context.getPackageManager());
                            loadedIcons.add(lastIcon);
                        }
                    }
                } else {
                    for (int i = 0; i < activityRef.get().installedApps.size(); i++) {
                        lastIcon = activityRef.get().installedApps.get(i).getImage();
                        loadedIcons.add(lastIcon);
                    }
                }

                // RAM usage is read only after the icons are loaded; at 75 percent or more the
                // notification shows them all, and below that they are discarded.
                int ramPercent = DeviceStats.getRamUsagePercent(activityRef.get().context);
                if (ramPercent >= 75) {
                    activityRef.get().notifier.addRAMNotification(activityRef.get().context.getResources().getString(R.string.notification_msgforram) + " ",
                            ramPercent + "%", loadedIcons, activityRef.get().context
                    );
                }

            }


        }
    }

    /**
     * Draws pkgCount from 10 to 29 and returns the first pkgCount apps in list order. With 50 apps
     * and pkgCount 14 it returns the first 14 apps. With fewer apps than pkgCount, for example 8
     * apps and pkgCount 12, nothing is added and an empty list is returned, so the RAM
     * notification has no icons.
     */
    private ArrayList<ApplicationInfo> pickRandomApps(ArrayList<ApplicationInfo> applist) {

        ArrayList<ApplicationInfo> mList = new ArrayList<>();

        Random rand = new Random();
        int pkgCount = rand.nextInt(20) + 10;

        int e = applist.size();

        if (pkgCount <= e) {
            for (int i = 0; i < pkgCount; i++) {
                mList.add(applist.get(i));
                System.out.println("randomApps random apps result <=" + pkgCount + " >>" + mList.size());
            }

        } else if (applist.size() >= pkgCount) {

            int pck = rand.nextInt(applist.size() - 5) + 5;

            for (int i = 0; i < pck; i++) {
                mList.add(applist.get(i));
                System.out.println("randomApps random apps result >= " + pck + " >>" + mList.size());
            }
        }
        System.out.println("randomApps random apps size" + mList.size());
        return mList;

    }


    /**
     * An inner class: it reads and appends to the receiver's list fields from the background
     * thread and hands them on in onPostExecute.
     */
    private class CheckPlayStoreVersionTask extends AsyncTask<Void, ArrayList<String>, ArrayList<String>> {
        private String latestVersion;

        @Override
        protected ArrayList<String> doInBackground(Void... voids) {
            // Each package has its own try block, so a network error, timeout or parse failure
            // only skips that package and the loop goes on.
            for (int i = 0; i < installedPackageNames.size(); i++) {
                try {

                    String appPkgName = installedPackageNames.get(i);
                    if (appPkgName != null) {
                        // The base URL comes from default shared preferences under
                        // "_store_details_url", falling back to a string resource, and the package
                        // name is appended to it.
                        org.jsoup.Connection con = org.jsoup.Jsoup.connect(android.preference.PreferenceManager.getDefaultSharedPreferences(context)
                                .getString("_store_details_url", context.getString(R.string.store_details_url)) + appPkgName);
                        // A fetch taking longer than 30 seconds throws and is caught below,
                        // skipping that package.
                        con.timeout(30000);
                        con.userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");
                        con.referrer("http://www.google.com");

                        // Takes the text of the element right after the div whose own text
                        // contains "Current Version".
                        latestVersion = con.get().select("div:containsOwn(Current Version)").next().text();

                        // Example: installed "1.2.0" and page "1.2.0" does nothing; page "1.3.0"
                        // adds the package to updatedPackageNames; "Varies with device" stores the
                        // package with its installed version for VersionChecker. A null installed
                        // version throws here and the catch skips that package.
                        if (installedVersionNames.get(i).equals(latestVersion)) {
                            System.out.println("equals");
                        } else {

                            if (latestVersion.equalsIgnoreCase("Varies with device")) {
                                variesPackageNames.add(appPkgName);
                                variesVersionNames.add(installedVersionNames.get(i));
                            } else {
                                System.out.println("0912 MyAlarmReceiver.onUpdateFound asyn" + installedVersionNames.get(i) + " " + latestVersion);
                                updatedPackageNames.add(appPkgName);
                            }

                        }
                    }
                } catch (Exception imx) {
                    System.out.println("NotificationService here is exception asynctask  " + imx);
                }
            }
            // Returns the field itself, so onPostExecute's argument and updatedPackageNames are
            // the same list object.
            return updatedPackageNames;
        }

        @Override
        protected void onPostExecute(ArrayList<String> aVoid) {
            super.onPostExecute(aVoid);

            System.out.println("NotificationService here is the appPkgName " + aVoid.size() + " checkList " + updatedPackageNames.size()
                    + " variesList " + variesPackageNames.size());

            // check Manually for updates
            checkAppVersions(context, variesPackageNames, variesVersionNames, updatedPackageNames);
        }
    }

    /**
     * Stores both lists in Preference, then posts one combined notification. The title names
     * the first package and counts the rest: three packages give the first label, " + 2" and the
     * message string. With zero or one package, moreCount is not positive and nothing is posted.
     */
    void showUpdateNotification(ArrayList<String> updatedPackageNames, ArrayList<String> variesPackages) {
        // Rebuilt on every call; Preference stores the two lists separately, while the combined
        // list decides the title and icons.
        selectedPackageNames = new ArrayList<>();
        updateChecker.setUpdateApps(updatedPackageNames);
        updateChecker.setVariesPackages(variesPackages);
        selectedPackageNames.addAll(updatedPackageNames);
        selectedPackageNames.addAll(variesPackages);

        String firstApp = getFirstAppLabel(selectedPackageNames);
        int moreCount = selectedPackageNames.size() - 1;

        if (firstApp != null && moreCount > 0) {
            try {
                String title = firstApp + " + " + moreCount + context.getResources().getString(R.string.notification_msg);
                // One icon per package in the combined list, so the icon order follows the title
                // order.
                ArrayList<Drawable> temp = loadAppIcons(selectedPackageNames);
                buildAndShowNotification(title, temp, context);
            } catch (Exception imx) {
                imx.printStackTrace();
            }
        }
    }

    /**
     * Returns exactly one entry per name, null for a package that is not installed, so index i of
     * the result always matches index i of names.
     */
    private ArrayList<Drawable> loadAppIcons(ArrayList<String> names) {
        ArrayList<Drawable> temp = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            Drawable icon = null;
            try {
                icon = context.getPackageManager().getApplicationIcon(names.get(i));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            temp.add(icon);
        }
        return temp;
    }


    /**
     * Keeps only packages that have a launcher intent, in the order PackageManager lists them; a
     * package whose lookup throws is skipped.
     */
    private ArrayList<ApplicationInfo> getLaunchableApps() {
        ArrayList<ApplicationInfo> temp = new ArrayList<>();
        List<ApplicationInfo> installedPackages = context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo app : installedPackages) {
            try {
                Intent LaunchIntent = context.getPackageManager().getLaunchIntentForPackage(app.packageName);
                if (LaunchIntent != null) {

                    temp.add(app);
                    System.out.println("applist Size" + temp.size());

                }

            } catch (Exception imx) {
                imx.printStackTrace();
            }

        }
        return temp;
    }

    /**
     * Fills the seven image slots and the text views of R.layout.notification and posts it with a
     * fixed id. With a null or empty icon list the image slots keep the layout's defaults. Any
     * exception, including one from a null icon, is caught at the end and nothing is posted.
     */
    private void buildAndShowNotification(String title, ArrayList<Drawable> temp, Context context) {
        try {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            RemoteViews mContentView = new RemoteViews(context.getPackageName(), R.layout.notification);
            if (temp != null && temp.size() != 0) {

                // From API 26 every Drawable type is rendered through drawableToBitmap; older
                // versions cast to BitmapDrawable, and any other type throws ClassCastException,
                // which the outer catch handles.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    // With more than seven icons the first seven are shown and "..." marks the
                    // rest: ten icons fill seven slots plus "...". Exactly seven fills seven slots
                    // with no "...".
                    if (temp.size() > 7) {
                        Bitmap bitmap1 = drawableToBitmap(temp.get(0));
                        Bitmap bitmap2 = drawableToBitmap(temp.get(1));
                        Bitmap bitmap3 = drawableToBitmap(temp.get(2));
                        Bitmap bitmap4 = drawableToBitmap(temp.get(3));
                        Bitmap bitmap5 = drawableToBitmap(temp.get(4));
                        Bitmap bitmap6 = drawableToBitmap(temp.get(5));
                        Bitmap bitmap7 = drawableToBitmap(temp.get(6));

                        mContentView.setImageViewBitmap(R.id.image1, bitmap1);
                        mContentView.setImageViewBitmap(R.id.image2, bitmap2);
                        mContentView.setImageViewBitmap(R.id.image3, bitmap3);
                        mContentView.setImageViewBitmap(R.id.image4, bitmap4);
                        mContentView.setImageViewBitmap(R.id.image5, bitmap5);
                        mContentView.setImageViewBitmap(R.id.image6, bitmap6);
                        mContentView.setImageViewBitmap(R.id.image7, bitmap7);
                        mContentView.setTextViewText(R.id.tv, "...");
                    } else {
                        // For one to seven icons, that many slots are filled from the first slot
                        // on; the other slots keep their layout content.
                        switch (temp.size()) {
                            case 7:
                                icon1 = drawableToBitmap(temp.get(0));
                                icon2 = drawableToBitmap(temp.get(1));
                                icon3 = drawableToBitmap(temp.get(2));
                                icon4 = drawableToBitmap(temp.get(3));
                                icon5 = drawableToBitmap(temp.get(4));
                                icon6 = drawableToBitmap(temp.get(5));
                                icon7 = drawableToBitmap(temp.get(6));

                                mContentView.setImageViewBitmap(R.id.image1, icon1);
                                mContentView.setImageViewBitmap(R.id.image2, icon2);
                                mContentView.setImageViewBitmap(R.id.image3, icon3);
                                mContentView.setImageViewBitmap(R.id.image4, icon4);
                                mContentView.setImageViewBitmap(R.id.image5, icon5);
                                mContentView.setImageViewBitmap(R.id.image6, icon6);
                                mContentView.setImageViewBitmap(R.id.image7, icon7);
                                break;
                            case 6:
                                icon1 = drawableToBitmap(temp.get(0));
                                icon2 = drawableToBitmap(temp.get(1));
                                icon3 = drawableToBitmap(temp.get(2));
                                icon4 = drawableToBitmap(temp.get(3));
                                icon5 = drawableToBitmap(temp.get(4));
                                icon6 = drawableToBitmap(temp.get(5));
                                mContentView.setImageViewBitmap(R.id.image1, icon1);
                                mContentView.setImageViewBitmap(R.id.image2, icon2);
                                mContentView.setImageViewBitmap(R.id.image3, icon3);
                                mContentView.setImageViewBitmap(R.id.image4, icon4);
                                mContentView.setImageViewBitmap(R.id.image5, icon5);
                                mContentView.setImageViewBitmap(R.id.image6, icon6);
                                break;
                            case 5:
                                icon1 = drawableToBitmap(temp.get(0));
                                icon2 = drawableToBitmap(temp.get(1));
                                icon3 = drawableToBitmap(temp.get(2));
                                icon4 = drawableToBitmap(temp.get(3));
                                icon5 = drawableToBitmap(temp.get(4));
                                mContentView.setImageViewBitmap(R.id.image1, icon1);
                                mContentView.setImageViewBitmap(R.id.image2, icon2);
                                mContentView.setImageViewBitmap(R.id.image3, icon3);
                                mContentView.setImageViewBitmap(R.id.image4, icon4);
                                mContentView.setImageViewBitmap(R.id.image5, icon5);
                                break;
                            case 4:
                                icon1 = drawableToBitmap(temp.get(0));
                                icon2 = drawableToBitmap(temp.get(1));
                                icon3 = drawableToBitmap(temp.get(2));
                                icon4 = drawableToBitmap(temp.get(3));
                                mContentView.setImageViewBitmap(R.id.image1, icon1);
                                mContentView.setImageViewBitmap(R.id.image2, icon2);
                                mContentView.setImageViewBitmap(R.id.image3, icon3);
                                mContentView.setImageViewBitmap(R.id.image4, icon4);
                                break;
                            case 3:
                                icon1 = drawableToBitmap(temp.get(0));
                                icon2 = drawableToBitmap(temp.get(1));
                                icon3 = drawableToBitmap(temp.get(2));
                                mContentView.setImageViewBitmap(R.id.image1, icon1);
                                mContentView.setImageViewBitmap(R.id.image2, icon2);
                                mContentView.setImageViewBitmap(R.id.image3, icon3);
                                break;
                            case 2:
                                icon1 = drawableToBitmap(temp.get(0));
                                icon2 = drawableToBitmap(temp.get(1));
                                mContentView.setImageViewBitmap(R.id.image1, icon1);
                                mContentView.setImageViewBitmap(R.id.image2, icon2);
                                break;
                            case 1:
                                icon1 = drawableToBitmap(temp.get(0));
                                mContentView.setImageViewBitmap(R.id.image1, icon1);
                                break;
                            default:
                                break;

                        }
                    }
                } else {
                    // Same slot filling as above, taking each icon's existing bitmap instead of
                    // drawing it.
                    if (temp.size() > 7) {
                        Bitmap bitmap1 = ((BitmapDrawable) temp.get(0)).getBitmap();
                        Bitmap bitmap2 = ((BitmapDrawable) temp.get(1)).getBitmap();
                        Bitmap bitmap3 = ((BitmapDrawable) temp.get(2)).getBitmap();
                        Bitmap bitmap4 = ((BitmapDrawable) temp.get(3)).getBitmap();
                        Bitmap bitmap5 = ((BitmapDrawable) temp.get(4)).getBitmap();
                        Bitmap bitmap6 = ((BitmapDrawable) temp.get(5)).getBitmap();
                        Bitmap bitmap7 = ((BitmapDrawable) temp.get(6)).getBitmap();

                        mContentView.setImageViewBitmap(R.id.image1, bitmap1);
                        mContentView.setImageViewBitmap(R.id.image2, bitmap2);
                        mContentView.setImageViewBitmap(R.id.image3, bitmap3);
                        mContentView.setImageViewBitmap(R.id.image4, bitmap4);
                        mContentView.setImageViewBitmap(R.id.image5, bitmap5);
                        mContentView.setImageViewBitmap(R.id.image6, bitmap6);
                        mContentView.setImageViewBitmap(R.id.image7, bitmap7);
                        mContentView.setTextViewText(R.id.tv, "...");
                    } else {
                        switch (temp.size()) {
                            case 7:
                                icon1 = ((BitmapDrawable) temp.get(0)).getBitmap();
                                icon2 = ((BitmapDrawable) temp.get(1)).getBitmap();
                                icon3 = ((BitmapDrawable) temp.get(2)).getBitmap();
                                icon4 = ((BitmapDrawable) temp.get(3)).getBitmap();
                                icon5 = ((BitmapDrawable) temp.get(4)).getBitmap();
                                icon6 = ((BitmapDrawable) temp.get(5)).getBitmap();
                                icon7 = ((BitmapDrawable) temp.get(6)).getBitmap();

                                mContentView.setImageViewBitmap(R.id.image1, icon1);
                                mContentView.setImageViewBitmap(R.id.image2, icon2);
                                mContentView.setImageViewBitmap(R.id.image3, icon3);
                                mContentView.setImageViewBitmap(R.id.image4, icon4);
                                mContentView.setImageViewBitmap(R.id.image5, icon5);
                                mContentView.setImageViewBitmap(R.id.image6, icon6);
                                mContentView.setImageViewBitmap(R.id.image7, icon7);
                                break;
                            case 6:
                                icon1 = ((BitmapDrawable) temp.get(0)).getBitmap();
                                icon2 = ((BitmapDrawable) temp.get(1)).getBitmap();
                                icon3 = ((BitmapDrawable) temp.get(2)).getBitmap();
                                icon4 = ((BitmapDrawable) temp.get(3)).getBitmap();
                                icon5 = ((BitmapDrawable) temp.get(4)).getBitmap();
                                icon6 = ((BitmapDrawable) temp.get(5)).getBitmap();
                                mContentView.setImageViewBitmap(R.id.image1, icon1);
                                mContentView.setImageViewBitmap(R.id.image2, icon2);
                                mContentView.setImageViewBitmap(R.id.image3, icon3);
                                mContentView.setImageViewBitmap(R.id.image4, icon4);
                                mContentView.setImageViewBitmap(R.id.image5, icon5);
                                mContentView.setImageViewBitmap(R.id.image6, icon6);
                                break;
                            case 5:
                                icon1 = ((BitmapDrawable) temp.get(0)).getBitmap();
                                icon2 = ((BitmapDrawable) temp.get(1)).getBitmap();
                                icon3 = ((BitmapDrawable) temp.get(2)).getBitmap();
                                icon4 = ((BitmapDrawable) temp.get(3)).getBitmap();
                                icon5 = ((BitmapDrawable) temp.get(4)).getBitmap();
                                mContentView.setImageViewBitmap(R.id.image1, icon1);
                                mContentView.setImageViewBitmap(R.id.image2, icon2);
                                mContentView.setImageViewBitmap(R.id.image3, icon3);
                                mContentView.setImageViewBitmap(R.id.image4, icon4);
                                mContentView.setImageViewBitmap(R.id.image5, icon5);
                                break;
                            case 4:
                                icon1 = ((BitmapDrawable) temp.get(0)).getBitmap();
                                icon2 = ((BitmapDrawable) temp.get(1)).getBitmap();
                                icon3 = ((BitmapDrawable) temp.get(2)).getBitmap();
                                icon4 = ((BitmapDrawable) temp.get(3)).getBitmap();
                                mContentView.setImageViewBitmap(R.id.image1, icon1);
                                mContentView.setImageViewBitmap(R.id.image2, icon2);
                                mContentView.setImageViewBitmap(R.id.image3, icon3);
                                mContentView.setImageViewBitmap(R.id.image4, icon4);
                                break;
                            case 3:
                                icon1 = ((BitmapDrawable) temp.get(0)).getBitmap();
                                icon2 = ((BitmapDrawable) temp.get(1)).getBitmap();
                                icon3 = ((BitmapDrawable) temp.get(2)).getBitmap();
                                mContentView.setImageViewBitmap(R.id.image1, icon1);
                                mContentView.setImageViewBitmap(R.id.image2, icon2);
                                mContentView.setImageViewBitmap(R.id.image3, icon3);
                                break;
                            case 2:
                                icon1 = ((BitmapDrawable) temp.get(0)).getBitmap();
                                icon2 = ((BitmapDrawable) temp.get(1)).getBitmap();
                                mContentView.setImageViewBitmap(R.id.image1, icon1);
                                mContentView.setImageViewBitmap(R.id.image2, icon2);
                                break;
                            case 1:
                                icon1 = ((BitmapDrawable) temp.get(0)).getBitmap();
                                mContentView.setImageViewBitmap(R.id.image1, icon1);
                                break;
                            default:
                                break;

                        }
                    }
                }
            }

            // Set the info for the views that show in the notification panel.
            mContentView.setTextViewText(R.id.contentTitle, title);

            // Tapping opens MapperActivity with these two extras.
            Intent resultIntent = new Intent(context, MapperActivity.class);
            resultIntent.putExtra("click_type", "deeplink");
            resultIntent.putExtra("click_value", "update_notification_key");
            // Request code 111 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every update
            // notification, replacing its extras each time.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 111, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            String CHANNEL_ID = "12345";// The id of the channel.
            CharSequence name = "Super Cleaner";// The user-visible name of the channel.

            // Notification channels exist only from API 26; the channel is created on every call,
            // and creating one that already exists does not fail.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String NOTIFICATION_CHANNEL_ID = "12345";
                int importance = NotificationManager.IMPORTANCE_HIGH;

                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, name, importance);
                notificationChannel.setDescription("Super Cleaner Notification");
                mNotificationManager.createNotificationChannel(notificationChannel);
            }

            // The builder uses the same channel id that was created above; on versions before API
            // 26 the id is ignored.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);

            builder.setContentTitle(title);

            builder.setContent(mContentView);
            builder.setContentIntent(resultPendingIntent);
            builder.setContentIntent(resultPendingIntent);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setSmallIcon(R.drawable.status_app_icon);
            } else {
                builder.setSmallIcon(R.drawable.software_update_noti);
            }

            // After build the content intent is set again and the flags and defaults are ORed in:
            // the notification is removed when tapped and plays the default sound and vibration.
            Notification mNotification = builder.build();
            mNotification.contentIntent = resultPendingIntent;
            mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
            mNotification.defaults |= Notification.DEFAULT_SOUND;
            mNotification.defaults |= Notification.DEFAULT_VIBRATE;
            String name_1 = "AN_FIREBASE_NOTIFICATION_SOFTWARE_UPDATE";
            FirebaseLogger.logEvent(context, name_1);
            // The fixed id 111 means each new update notification replaces the one before it
            // instead of stacking.
            mNotificationManager.notify(111, mNotification);
        } catch (Exception e) {
            System.out.println("exception is in notificationview " + e);
        }


    }

    /**
     * Draws the drawable onto an ARGB_8888 bitmap of its intrinsic size: a 48x48 icon gives a
     * 48x48 bitmap of 9216 bytes. A drawable with no intrinsic size reports -1, and createBitmap
     * then throws.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * Returns "" for an empty list, "(unknown)" when the first package is not installed, and
     * otherwise its label; only the first name is looked up.
     */
    private String getFirstAppLabel(ArrayList<String> packageNames) {
        if (packageNames.size() > 0) {
            System.out.println("checking pkgName " + packageNames.get(0));

            PackageManager pm = context.getPackageManager();
            ApplicationInfo ai;
            try {
                ai = pm.getApplicationInfo(packageNames.get(0), 0);
            } catch (final PackageManager.NameNotFoundException e) {
                ai = null;
            }
            return String.valueOf((ai != null) ? pm.getApplicationLabel(ai) : "(unknown)");
        }
        return "";
    }

    /**
     * Packages with FLAG_SYSTEM set are left out; versionName may be null and is stored as it is.
     */
    private void collectInstalledPackages() {
        List<PackageInfo> packs = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packs.size(); i++) {
            PackageInfo p = packs.get(i);
            if (!isSystemPackage(p)) {
                String version = p.versionName;
                String appPkgName = p.packageName;
                installedPackageNames.add(appPkgName);
                installedVersionNames.add(version);
            }
        }
    }

    /**
     * Only the "Varies with device" packages are sent to VersionChecker; the callback also keeps
     * both remaining lists so they can be completed and shown once the result arrives.
     */
    private void checkAppVersions(Context context, ArrayList<String> variesList, ArrayList<String> variesVersionList, ArrayList<String> checkList) {
        engine.app.network.request.RequestParams updateParams = new engine.app.network.request.RequestParams();
        VersionChecker checker = new VersionChecker(context, new VersionCheckCallback(this, variesList, variesVersionList, checkList), 1);
        checker.setPackageNames(variesList);
        checker.start(updateParams, false);
    }

    /**
     * True when the FLAG_SYSTEM bit is set in the application's flags.
     */
    private boolean isSystemPackage(PackageInfo pkgInfo) {
        return (pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    /**
     * Start and end are hour:minute strings split on ':'. A value without a colon, or with
     * non-numeric parts, throws. Both times are placed on today's date. Returns true when the
     * current time is at or after the start time and before the end time; when the start is later
     * than the end, the period runs past midnight.
     */
    public boolean isInDndPeriod() {
        // Example: start "22:00" and end "07:00" with a current time of 23:30 gives today's 22:00
        // and today's 07:00, and diff is negative because 22:00 has already passed.
        dndStartTime = dndStartCalendar(Integer.parseInt(settings.getStartTime().split(":")[0]), Integer.parseInt(settings.getStartTime().split(":")[1]));
        dndEndTime = dndEndCalendar(Integer.parseInt(settings.getEndTime().split(":")[0]), Integer.parseInt(settings.getEndTime().split(":")[1]));

        long diff = (dndStartTime.getTimeInMillis() - System.currentTimeMillis());
        System.out.println("147 here is the end ." + dndStartTime.getTimeInMillis());
        System.out.println("147 here is the currentTime." + System.currentTimeMillis());
        System.out.println("147 here is the diff." + diff);

        // Same-day window, for example 09:00 to 17:00: true only when the current time is at or
        // after the start and before the end, so 12:00 is in and 18:00 is out. Otherwise, for
        // 22:00 to 07:00, either condition is enough: 23:30 is in because it is after the start,
        // 06:00 is in because it is before the end, and 12:00 is out.
        if (dndStartTime.getTimeInMillis() <= dndEndTime.getTimeInMillis()) {
            inDndPeriod = diff <= 0 && dndEndTime.getTimeInMillis() > System.currentTimeMillis();
        } else {
            inDndPeriod = diff <= 0 || dndEndTime.getTimeInMillis() > System.currentTimeMillis();
        }

        return inDndPeriod;
    }

    /**
     * Only the hour and minute are set; the date, seconds and milliseconds keep the current
     * values, so the result is always today.
     */
    public Calendar dndStartCalendar(int h, int m) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, h);
        calendar.set(Calendar.MINUTE, m);
        return calendar;
    }

    public Calendar dndEndCalendar(int h, int m) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, h);
        calendar.set(Calendar.MINUTE, m);
        return calendar;
    }
}
