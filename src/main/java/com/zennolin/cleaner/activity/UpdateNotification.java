/*
 * Compares each installed non-system app's version name with the version scraped from a store
 * details page, and offers a notification listing the apps whose versions differ. getInstalledApps
 * fills four parallel lists (labels, package names, version names, icons) that share one index per
 * app. A worker thread started in onCreate walks those lists and fetches each remote version
 * through a GetVersionCode task. For each app it appends a result line to the screen and adds any
 * mismatch to the update lists. Tapping the button posts a notification built from whatever the
 * update lists hold at that moment, so an early tap lists only the apps checked so far.
 */
package com.zennolin.cleaner.activity;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.notification.NotificationView;
import com.zennolin.cleaner.utils.Toolbox;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class UpdateNotification extends Activity implements View.OnClickListener {
    private PackageManager pm;
    /**
     * iconArr, appArr, pkgArr and verArr are parallel: index i in each describes the same app, in
     * the order the package manager returned the packages.
     */
    ArrayList<Drawable> iconArr = new ArrayList<Drawable>();
    Drawable icon;
    ArrayList<String> appArr = new ArrayList<String>();
    String appName;
    ArrayList<String> pkgArr = new ArrayList<String>();
    String pkgName;
    ArrayList<String> verArr = new ArrayList<String>();
    String verName;
    String app;
    ArrayList<ApplicationInfo> apps;
    Button notification;
    /**
     * Filled only by the worker thread with the remote version, icon and package name of each
     * mismatched app; the three lists grow together, one entry per app.
     */
    ArrayList<String> updateVersion = new ArrayList<String>();
    ArrayList<Drawable> updateIcon = new ArrayList<Drawable>();
    ArrayList<String> updatePackageName = new ArrayList<String>();
    Drawable update_icon;
    TextView phoneUpdate, ServerUpdate;
    private NotificationView notificationView;
    /**
     * Extra key under which the list of package names is sent to ExampleNoti.
     */
    public static String phoneKey = "phone";
    /**
     * Written by the worker thread before each fetch and read by GetVersionCode to build the URL,
     * then overwritten with the fetched version string.
     */
    private String package_name;
    private String packageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.updatenotfication);
        notificationView = new NotificationView();
        pm = (PackageManager) getPackageManager();
        phoneUpdate = findViewById(R.id.phoneUpdate);

        notification = this.findViewById(R.id.button);
        notification.setOnClickListener(this);
        // Must run before the thread starts, since the loop bound is pkgArr.size(); the returned
        // list holds blank ApplicationInfo objects and is used here only for its size.
        apps = getInstalledApps();

        System.out.println("UpdateNotification " + apps.size());
        // Compare each installed version with the one listed on the store. The fetches run one
        // after another on a worker thread, so the screen stays responsive; each result line is
        // shown on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int position = 0; position < pkgArr.size(); position++) {
                    package_name = (String) pkgArr.get(position);
                    packageName = (String) pkgArr.get(position);
                    update_icon = iconArr.get(position);
                    // A new task is made per app because an AsyncTask instance can be executed
                    // only once.
                    GetVersionCode keep = new GetVersionCode();

                    try {
                        // get() blocks this worker thread until the fetch finishes, so fetches run
                        // one after another, each taking up to the 30000 ms timeout.
                        package_name = keep.execute().get();
                        System.out.println("Hello i m " + package_name);
                        System.out.println("package_name " + position + " local version " + verArr.get(position) + " server version " + package_name);
                        // Made final so the UI Runnable can capture it; each line is appended, so
                        // the text grows by one line per checked app.
                        final String line = "\n" + "package_name " + position + " local version " + verArr.get(position) + ", server version " + package_name;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                phoneUpdate.setText(phoneUpdate.getText() + line);
                            }
                        });
                        // A failed fetch returns null, which never equals the local version, so
                        // that app lands in the update lists, as does an app that declares no
                        // version name.
                        if (verArr.get(position) != null && verArr.get(position).equals(package_name)) {
                            System.out.println("equals");

                        } else {
                            System.out.println("equals not");
                            updateVersion.add(package_name);
                            updateIcon.add(update_icon);
                            updatePackageName.add(packageName);

                            System.out.println("updateVersion  " + updateVersion.size() + " large_icon" + updateIcon.size());
                        }


                    } catch (InterruptedException e) {
                        // On either exception the app is neither matched nor listed, and the loop
                        // moves on to the next index.
                        System.out.println("Hello i m here " + e);
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        System.out.println("Hello i m there " + e);
                        e.printStackTrace();
                    }


                }
            }
        }).start();
    }

    @Override
    public void onClick(View v) {


        // The title is the text with the count appended directly; for example, three entries give
        // Apps For Update3.
        addNotification("Apps For Update" + updateVersion.size(), updateVersion, updateIcon, getApplicationContext());

    }

    /**
     * Keeps packages whose FLAG_SYSTEM bit is clear and appends each one's label, version name,
     * package name and icon to the parallel lists. Calling it twice would append the same apps
     * again.
     */
    public ArrayList<ApplicationInfo> getInstalledApps() {
        ArrayList<ApplicationInfo> apps = new ArrayList<ApplicationInfo>();
        ArrayList<PackageInfo> packs = (ArrayList<PackageInfo>) pm.getInstalledPackages(0);
        for (int i = 0; i < packs.size(); i++) {
            PackageInfo p = packs.get(i);
            if (!isSystemPackage(p)) {
                appName = p.applicationInfo.loadLabel(pm).toString();
                // versionName can be null when an app declares none; the null is stored as is in
                // verArr.
                verName = p.versionName;
                pkgName = p.packageName;
                icon = p.applicationInfo.loadIcon(pm);
                appArr.add(appName);
                pkgArr.add(pkgName);
                verArr.add(verName);
                iconArr.add(icon);
                System.out.println("DeviceApp in NotificationSampleActivity 0" + appName + "  " + verName + "  " + pkgName);
                apps.add(new ApplicationInfo());
            }
        }
        return apps;
    }

    /**
     * A non-zero bitwise AND means the FLAG_SYSTEM bit is set; for example, flags 0x81 with
     * FLAG_SYSTEM (0x1) give 1, so the package counts as a system package.
     */
    public boolean isSystemPackage(PackageInfo pkgInfo) {
        return (pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    public String getVersion() {
        String versionString = "";
        try {
            Document doc = Jsoup
                    .connect(android.preference.PreferenceManager.getDefaultSharedPreferences(this)
                            .getString("_store_details_url", getString(R.string.store_details_url)) + package_name)
                    .timeout(30000)
                    .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                    .referrer("http://www.google.com")
                    .get();
            versionString = doc.select("div:containsOwn(Current Version)").next().text();
        } catch (Exception e) {
            System.out.println("Exception " + e);
            return null;
        }
        return versionString;
    }

    /**
     * Each app icon is drawn into a bitmap, whatever its kind. Any exception while building the
     * notification is logged and nothing is posted.
     */
    public void addNotification(String longUrl, ArrayList<String> shorturl, ArrayList<Drawable> icon, Context context) {
        // Built outside the try so that the custom view and the plain content text use the same
        // joined string.
        StringBuilder s = new StringBuilder();
        try {

            System.out.println("here is the size " + icon.size());
            RemoteViews notificationView = new RemoteViews(context.getPackageName(), R.layout.notificationview);
            // With more than eight icons, slots image1 to image7 take the first seven. With eight
            // or fewer, slots one to five take list icons where present and the launcher icon
            // otherwise, and slots six and seven always take the launcher icon. For example, three
            // icons fill slots one to three from the list and four to seven with the launcher
            // icon. An empty list leaves every slot as the layout defines it.
            if (icon != null && icon.size() != 0) {
                if (icon.size() > 8) {
                    Bitmap bitmap1 = Toolbox.drawableToBitmap(context, icon.get(0));
                    Bitmap bitmap2 = Toolbox.drawableToBitmap(context, icon.get(1));
                    Bitmap bitmap3 = Toolbox.drawableToBitmap(context, icon.get(2));
                    Bitmap bitmap4 = Toolbox.drawableToBitmap(context, icon.get(3));
                    Bitmap bitmap5 = Toolbox.drawableToBitmap(context, icon.get(4));
                    Bitmap bitmap6 = Toolbox.drawableToBitmap(context, icon.get(5));
                    Bitmap bitmap7 = Toolbox.drawableToBitmap(context, icon.get(6));
                    Bitmap bitmap8 = Toolbox.drawableToBitmap(context, icon.get(7));
                    notificationView.setImageViewBitmap(R.id.image1, bitmap1);
                    notificationView.setImageViewBitmap(R.id.image2, bitmap2);
                    notificationView.setImageViewBitmap(R.id.image3, bitmap3);
                    notificationView.setImageViewBitmap(R.id.image4, bitmap4);
                    notificationView.setImageViewBitmap(R.id.image5, bitmap5);
                    notificationView.setImageViewBitmap(R.id.image6, bitmap6);
                    notificationView.setImageViewBitmap(R.id.image7, bitmap7);
                } else if (icon.size() <= 8) {
                    Bitmap bitmap1 = Toolbox.drawableToBitmap(context, icon.get(0));

                    Bitmap bitmap2 = icon.size() > 1 ? Toolbox.drawableToBitmap(context, icon.get(1)) : BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);

                    Bitmap bitmap3 = icon.size() > 2 ? Toolbox.drawableToBitmap(context, icon.get(2)) : BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);

                    Bitmap bitmap4 = icon.size() > 3 ? Toolbox.drawableToBitmap(context, icon.get(3)) : BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);

                    Bitmap bitmap5 = icon.size() > 4 ? Toolbox.drawableToBitmap(context, icon.get(4)) : BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);

                    Bitmap bitmap6 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher); // Can Set some Default Icon

                    Bitmap bitmap7 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher); // Can Set some Default Icon

                    Bitmap bitmap8 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher); // Can Set some Default Icon

                    notificationView.setImageViewBitmap(R.id.image1, bitmap1);
                    notificationView.setImageViewBitmap(R.id.image2, bitmap2);
                    notificationView.setImageViewBitmap(R.id.image3, bitmap3);
                    notificationView.setImageViewBitmap(R.id.image4, bitmap4);
                    notificationView.setImageViewBitmap(R.id.image5, bitmap5);
                    notificationView.setImageViewBitmap(R.id.image6, bitmap6);
                    notificationView.setImageViewBitmap(R.id.image7, bitmap7);
                }

            }

            notificationView.setTextViewText(R.id.title, longUrl);


            // Joins the entries with single spaces, and trim drops the trailing one; for example,
            // [1.2, 3.0] becomes "1.2 3.0".
            if (shorturl != null && shorturl.size() != 0) {

                for (String url : shorturl) {

                    s.append(url);
                    s.append(" ");

                }

                notificationView.setTextViewText(R.id.contentTitle, s.toString().trim());
            }

            Intent intent1 = new Intent(context, ExampleNoti.class);
            // Attaches the full list of mismatched package names, not only those whose icons are
            // shown.
            intent1.putExtra(phoneKey, updatePackageName);

            // Request code 11 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
            // extras each time, so ExampleNoti receives the latest list.
            PendingIntent pIntent = PendingIntent.getActivity(context, 11, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setContentTitle(longUrl)
                    .setContentText(s.toString().trim())
                    .setCustomContentView(notificationView);

            builder.setContentIntent(pIntent);
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = builder.build();
            notification.contentIntent = pIntent;
            // AUTO_CANCEL removes the notification when it is tapped; sound and vibration defaults
            // are added on top of whatever the builder set.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notification.defaults |= Notification.DEFAULT_SOUND;
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            // The id is always 11, so posting again replaces the earlier notification instead of
            // adding a second one.
            notificationManager.notify(11, notification);


        } catch (Exception e) {
            System.out.println("exception is in notificationview " + e);
        }
    }

    /**
     * Fetches the store page for the package currently in package_name. The URL prefix comes from
     * the shared preference _store_details_url, falling back to the store_details_url string. It
     * returns the text of the element after the div whose own text contains Current Version. Any
     * exception, including a timeout after 30000 ms, returns null.
     */
    private class GetVersionCode extends AsyncTask<Void, String, String> {

        @Override
        protected String doInBackground(Void... voids) {

            try {
                return Jsoup.connect(android.preference.PreferenceManager.getDefaultSharedPreferences(UpdateNotification.this)
                        .getString("_store_details_url", getString(R.string.store_details_url)) + package_name)
                        .timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get()
                        .select("div:containsOwn(Current Version)").next().text();
            } catch (Exception e) {
                return null;
            }

        }


        /**
         * The result is read through get() on the worker thread in onCreate, so nothing more is
         * done here.
         */
        @Override
        protected void onPostExecute(String onlineVersion) {
            super.onPostExecute(onlineVersion);

        }

    }

}
