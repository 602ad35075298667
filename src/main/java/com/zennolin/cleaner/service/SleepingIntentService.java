/*
 * Scans the installed packages and stores one SleepingItem row for each user-installed app. For
 * each app it saves the icon as an image file in private storage and records the label, package
 * name, version name and APK file timestamp. onHandleIntent runs on the IntentService worker
 * thread, opens the database into the shared db field, and only then calls doInBackground, so db
 * is set before any insert. LoadApplications repeats the scan for updated system apps and reads
 * that same db field, so it needs onHandleIntent to have run first.
 */
package com.zennolin.cleaner.service;

import android.app.IntentService;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;

import com.zennolin.cleaner.database.MyDataBase;
import com.zennolin.cleaner.sleepingapp.SleepingItem;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SleepingIntentService extends IntentService {

    /**
     * Assigned on every intent in onHandleIntent and read by both scans; it is null until the
     * first intent arrives.
     */
    private MyDataBase db;

    public SleepingIntentService() {
        // The name only labels the worker thread; an empty string is passed here.
        super("");
    }

    public SleepingIntentService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent arg0) {
        db = new MyDataBase(getApplicationContext());

        doInBackground();
    }

    protected void doInBackground() {

        PackageManager pManager = getApplicationContext().getPackageManager();
        // Flag 0 asks for the basic ApplicationInfo of every installed package, system ones
        // included; the loop below drops the system entries.
        List<ApplicationInfo> installedApplicationInfos = pManager.getInstalledApplications(0);

        for (ApplicationInfo applicationInfo : installedApplicationInfos) {

            // only user-installed apps
            if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || (applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0)
                continue;

            SleepingItem info = new SleepingItem();

            // A NameNotFoundException, for example from a package removed mid-scan, skips only
            // that app, and the loop goes on to the next one.
            try {

                info.appName = pManager.getApplicationLabel(applicationInfo).toString();
                info.pkgName = applicationInfo.packageName;
                // Stores the version name rather than the numeric code, and an empty string if the
                // package is not found.
                info.versionCode = getVersionCode(pManager, applicationInfo.packageName);
                info.uninstall = 0;
                info.isSleeping = 0;
                // Yields the saved file path, or an empty string when the icon is not a
                // BitmapDrawable or the write fails.
                info.iconPath = saveDrawable(pManager.getApplicationIcon(applicationInfo), getApplicationContext());

                //for install unistall date
                String sourceDir = pManager.getApplicationInfo(applicationInfo.packageName, 0).sourceDir;

                // The APK file's last-modified time in epoch millis is used as the install time; a
                // missing file gives 0.
                Long installedTimeLong = new File(sourceDir).lastModified();

                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                info.install = installedTimeLong;

                db.insert(info);

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Returns the package's versionName, or an empty string when getPackageInfo throws
     * NameNotFoundException.
     */
    private String getVersionCode(PackageManager pManager, String pack) {
        PackageInfo pInfo = null;
        String versionName = "";
        int versionCode = 0;
        try {
            pInfo = pManager.getPackageInfo(pack, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return versionName;
        }
        versionName = pInfo.versionName;
        versionCode = pInfo.versionCode;

        return versionName;
    }



    /**
     * Writes the icon bitmap to a file in the app-private Images directory, named after the
     * current millis, and returns its absolute path. Non-bitmap icons and write failures give an
     * empty string, and a stream that was opened is closed before returning.
     */
    private String saveDrawable(Drawable icon, Context context) {
        Uri imgUri = null;
        if (icon instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) icon).getBitmap();
            ContextWrapper cw = new ContextWrapper(context);
            File directory = cw.getDir("Images", Context.MODE_PRIVATE);
            File mypath = new File(directory, "UniqueFileName" + System.currentTimeMillis() + ".jpg");

            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(mypath);

                // Writing the bitmap to the output stream
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
                imgUri = Uri.parse(mypath.getAbsolutePath());
            } catch (Exception e) {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }

        return (imgUri != null) ? imgUri.toString() : "";
    }

    /**
     * Same scan as doInBackground, but it keeps only packages flagged as updated system apps; it
     * reads the outer db field, so it must run after onHandleIntent has set it.
     */
    private class LoadApplications extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            PackageManager pManager = getApplicationContext().getPackageManager();
            List<ApplicationInfo> installedApplicationInfos = pManager.getInstalledApplications(0);

            for (ApplicationInfo applicationInfo : installedApplicationInfos) {

                if ((applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {

                    SleepingItem info = new SleepingItem();

                    try {

                        info.appName = (String) pManager.getApplicationLabel(applicationInfo);
                        info.pkgName = applicationInfo.packageName;
                        info.versionCode = getVersionCode(pManager, applicationInfo.packageName);
                        info.uninstall = 0;
                        info.isSleeping = 0;
                        info.iconPath = saveDrawable(pManager.getApplicationIcon(applicationInfo), getApplicationContext());

                        //for install unistall date
                        String sourceDir = pManager.getApplicationInfo(applicationInfo.packageName, 0).sourceDir;

                        long installedTimeLong = new File(sourceDir).lastModified();

                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                        String dateString = sdf.format(new Date(installedTimeLong));
                        info.install = Long.parseLong(dateString);

                        db.insert(info);

                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }

            return null;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        /**
         * Nothing runs on the main thread after the scan finishes.
         */
        @Override
        protected void onPostExecute(Void result) {
        }

    }

}
