/*
 * Shows a list of installed apps that have updates, with their icon, name, install date, APK size
 * and version, sortable from the options menu. The intent extra "_data" picks the source of
 * package names when the screen resumes. "_key_notification" takes them from a list passed in the
 * intent. "Update Found" uses the list cached in Preference, or else checks each non-system
 * package against a store page in NewUpdateFoundAsyncTask. Either task builds AppDetail rows into
 * installedAppChecked, sorts them by name and binds a new DownloadedAppListViewAdapter. The sort
 * menu then reorders that same list in place.
 */
package com.zennolin.cleaner.softwareupdate;

import android.app.ProgressDialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.util.AppDetail;
import engine.app.campaign.FullAdsUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.jsoup.HttpStatusException;
import org.jsoup.Jsoup;

public class UpdatesAppsActivity extends AppCompatActivity {

    private PackageManager packageManager = null;
    /**
     * Package names to build rows from. It is replaced on each resume, from the intent extra or
     * the cached update list.
     */
    private ArrayList<String> data;
    private DownloadedAppListViewAdapter appListViewAdapter;
    private RecyclerView listView;
    /**
     * Set to installedAppChecked itself once an online check ends, not to a copy, so it reflects
     * every later sort of that list.
     */
    private List<AppDetail> cloneAppList;
    private ArrayList<ApplicationInfo> installList;
    private String pkgName, verName, appName;
    /**
     * Parallel lists filled by getInstalledApps: index i of verArr holds the installed version of
     * the package at index i of pkgArr. NewUpdateFoundAsyncTask relies on this pairing.
     */
    private ArrayList<String> verArr, pkgArr;
    /**
     * Rows shown by the list and reordered by every sort option. A new empty list is made on each
     * resume.
     */
    private List<AppDetail> installedAppChecked;
    /**
     * Mode key from the "_data" extra. Only "_key_notification" and "Update Found" load rows or
     * react to the sort options.
     */
    private String value = "";
    private Preference preference;
    private LinearLayout adsBannersw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.systemappsfragment);
        listView = (RecyclerView) findViewById(R.id.listdownloadedapp);


        packageManager = getPackageManager();
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getApplicationContext().getResources().getString(R.string.appsforupdate));
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        preference = new Preference(UpdatesAppsActivity.this);
        adsBannersw=(LinearLayout)findViewById(R.id.adsBannersw);
        // The banner view comes from the ad helper and is added under the list's layout.
        adsBannersw.addView(FullAdsUtil.getBanner(UpdatesAppsActivity.this));

        // Read once here, so the mode holds for every later resume of this instance.
        value = getIntent().getStringExtra("_data");
        System.out.println("here is the value " + value);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starting from an empty list stops rows from a previous resume being shown twice when a
        // task appends again.
        installedAppChecked = new ArrayList<>();
        if (value.equalsIgnoreCase("_key_notification")) {
            System.out.println("here is one _key_notification");
            data = new ArrayList<>();
            // The list comes from the intent extra of the same name as the mode key.
            data = (ArrayList<String>) getIntent().getSerializableExtra("_key_notification");

            System.out.println("size of array " + data.size());

            LoadCheckedApplications loadCheckedApplications = new LoadCheckedApplications();
            loadCheckedApplications.execute();

        } else if (value.equalsIgnoreCase("Update Found")) {

            System.out.println("here is one two Update Found");
            data = new ArrayList<>();
            // A list saved by an earlier complete online check. It lets a resume skip the network.
            data = preference.getUpdateApps();

            // A null or empty cache falls through to the online check.
            if (data != null && data.size() > 0) {
                System.out.println("UpdateForDownLoadedApp.onCreate " + data.size());
                getSupportActionBar().setTitle("Update" + " (" + data.size() + ")");
                LoadCheckedApplications loadCheckedApplications = new LoadCheckedApplications();
                loadCheckedApplications.execute();
            } else {
                // Must run before the task is built, because it fills pkgArr and verArr, which the
                // task reads.
                installList = getInstalledApps();
                NewUpdateFoundAsyncTask newUpdateFoundAsyncTask = new NewUpdateFoundAsyncTask(pkgArr);
                newUpdateFoundAsyncTask.execute();
            }

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_sort, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each sort case reorders installedAppChecked in place and hands it to the adapter through
        // setListMenu. Both modes run identical code.
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                return true;
            // Names compare case-insensitively, so "apple" comes before "Banana".
            case R.id.nameAsc:

                if (value.equalsIgnoreCase("Update Found")) {

                    Collections.sort(installedAppChecked, new Comparator<AppDetail>() {
                        @Override
                        public int compare(AppDetail lhs, AppDetail rhs) {
                            return lhs.getAppName().toString().compareToIgnoreCase(rhs.getAppName().toString());
                        }
                    });

                    appListViewAdapter.setListMenu(installedAppChecked);
                } else if (value.equalsIgnoreCase("_key_notification")) {
                    Collections.sort(installedAppChecked, new Comparator<AppDetail>() {
                        @Override
                        public int compare(AppDetail lhs, AppDetail rhs) {
                            return lhs.getAppName().toString().compareToIgnoreCase(rhs.getAppName().toString());
                        }
                    });

                    appListViewAdapter.setListMenu(installedAppChecked);
                }
                return true;
            case R.id.nameDesc:

                // Swapping the arguments reverses the order, from Z to A.
                if (value.equalsIgnoreCase("Update Found")) {
                    Collections.sort(installedAppChecked, new Comparator<AppDetail>() {
                        @Override
                        public int compare(AppDetail lhs, AppDetail rhs) {
                            return rhs.getAppName().toString().compareToIgnoreCase(lhs.getAppName().toString());
                        }
                    });

                    appListViewAdapter.setListMenu(installedAppChecked);
                } else if (value.equalsIgnoreCase("_key_notification")) {
                    Collections.sort(installedAppChecked, new Comparator<AppDetail>() {
                        @Override
                        public int compare(AppDetail lhs, AppDetail rhs) {
                            return rhs.getAppName().toString().compareToIgnoreCase(lhs.getAppName().toString());
                        }
                    });

                    appListViewAdapter.setListMenu(installedAppChecked);
                }
                return true;
            case R.id.dateAsc:
                if (value.equalsIgnoreCase("Update Found")) {
                    System.out.println("inside date asc");
                    Collections.sort(installedAppChecked, new Comparator<AppDetail>() {
                        @Override
                        public int compare(AppDetail t1, AppDetail t2) {
                            // Dates are parsed from their dd/MM/yyyy text, so the order is
                            // chronological.
                            return Long.valueOf(installTime(t1)).compareTo(installTime(t2));
                        }
                    });

                    appListViewAdapter.setListMenu(installedAppChecked);
                } else if (value.equalsIgnoreCase("_key_notification")) {
                    System.out.println("inside date asc");
                    Collections.sort(installedAppChecked, new Comparator<AppDetail>() {
                        @Override
                        public int compare(AppDetail t1, AppDetail t2) {
                            return Long.valueOf(installTime(t1)).compareTo(installTime(t2));
                        }
                    });

                    appListViewAdapter.setListMenu(installedAppChecked);
                }
                return true;
            // Newest first: the later parsed date wins. Dates that fail to parse count as 0, so
            // they go last.
            case R.id.dateDesc:
                if (value.equalsIgnoreCase("Update Found")) {
                    Collections.sort(installedAppChecked, new Comparator<AppDetail>() {
                        @Override
                        public int compare(AppDetail t1, AppDetail t2) {
                            return Long.valueOf(installTime(t2)).compareTo(installTime(t1));
                        }
                    });

                    appListViewAdapter.setListMenu(installedAppChecked);
                } else if (value.equalsIgnoreCase("_key_notification")) {
                    Collections.sort(installedAppChecked, new Comparator<AppDetail>() {
                        @Override
                        public int compare(AppDetail t1, AppDetail t2) {
                            return Long.valueOf(installTime(t2)).compareTo(installTime(t1));
                        }
                    });

                    appListViewAdapter.setListMenu(installedAppChecked);
                }
                return true;
            // Orders by the raw byte length from getApklength, not by the formatted size text, so
            // 900 KB sorts before 1.2 MB.
            case R.id.apkSizeAsc:
                if (value.equalsIgnoreCase("Update Found")) {


                    Collections.sort(installedAppChecked, new Comparator<AppDetail>() {
                        @Override
                        public int compare(AppDetail t1, AppDetail t2) {
                            return Long.valueOf(t1.getApklength()).compareTo(t2.getApklength());
                        }
                    });

                    appListViewAdapter.setListMenu(installedAppChecked);
                } else if (value.equalsIgnoreCase("_key_notification")) {


                    Collections.sort(installedAppChecked, new Comparator<AppDetail>() {
                        @Override
                        public int compare(AppDetail t1, AppDetail t2) {
                            return Long.valueOf(t1.getApklength()).compareTo(t2.getApklength());
                        }
                    });

                    appListViewAdapter.setListMenu(installedAppChecked);
                }
                return true;
            case R.id.apkSizeDesc:
                if (value.equalsIgnoreCase("Update Found")) {
                    Collections.sort(installedAppChecked, new Comparator<AppDetail>() {
                        @Override
                        public int compare(AppDetail t1, AppDetail t2) {
                            return Long.valueOf(t2.getApklength()).compareTo(t1.getApklength());
                        }
                    });

                    appListViewAdapter.setListMenu(installedAppChecked);
                } else if (value.equalsIgnoreCase("_key_notification")) {
                    Collections.sort(installedAppChecked, new Comparator<AppDetail>() {
                        @Override
                        public int compare(AppDetail t1, AppDetail t2) {
                            return Long.valueOf(t2.getApklength()).compareTo(t1.getApklength());
                        }
                    });

                    appListViewAdapter.setListMenu(installedAppChecked);
                }
                return true;
            // The remaining items, including those the base class handles, go to
            // AppCompatActivity.
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Loops over every installed package and keeps those without FLAG_SYSTEM. For each it stores
     * the package name and version in pkgArr and verArr, and adds a new empty ApplicationInfo to
     * the returned list. The returned list therefore gives only the count of kept packages.
     * appName, verName and pkgName hold the values of the last kept package.
     */
    public ArrayList<ApplicationInfo> getInstalledApps() {

        ArrayList<ApplicationInfo> list = new ArrayList<>();


        // Flags 0 asks for basic package data only, which is enough for versionName and
        // applicationInfo.flags.
        List<PackageInfo> packList = packageManager.getInstalledPackages(0);
        verArr = new ArrayList<>();
        pkgArr = new ArrayList<>();

        for (int i = 0; i < packList.size(); i++) {
            PackageInfo pack = packList.get(i);
            if (!isSystemPackage(pack)) {
                appName = pack.applicationInfo.loadLabel(packageManager).toString();
                verName = pack.versionName;
                pkgName = pack.packageName;
                pkgArr.add(pkgName);
                verArr.add(verName);
                list.add(new ApplicationInfo());
            }
        }
        return list;
    }

    /**
     * True when the FLAG_SYSTEM bit is set in the package's application flags.
     */
    public boolean isSystemPackage(PackageInfo pkgInfo) {
        return (pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    /**
     * Turns the row's dd/MM/yyyy install date text into epoch milliseconds for the date sorts. The
     * time of day is lost, so apps from the same day compare equal.
     */
    private static long installTime(AppDetail app) {
        try {
            return new SimpleDateFormat("dd/MM/yyyy").parse(app.getInstallDate().toString()).getTime();
        } catch (ParseException e) {
            // Unparseable dates become 0, so ascending order puts them first.
            return 0;
        }
    }

    /**
     * Formats a byte count with 1024-based units. The unit index is floor(log1024(size)): for 1536
     * it is 1, and 1536/1024 = 1.5 gives "1.5 KB". For 500 it is 0, giving "500 B".
     */
    public static String getFileSize(long size) {
        // Zero or negative sizes would break the logarithm, so they return "0" with no unit.
        if (size <= 0)
            return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        // The "#,##0.#" pattern keeps at most one decimal and groups thousands, so 1536000 bytes
        // gives "1.5 MB".
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }


    /**
     * Checks each package name online, off the UI thread, and returns the names whose store
     * version text differs from the installed version. onPostExecute then builds rows for them on
     * the UI thread and binds the adapter.
     */
    private class NewUpdateFoundAsyncTask extends AsyncTask<Void, Integer, ArrayList<String>> {
        /**
         * list is pkgArr, which is index-aligned with verArr. checkList collects the packages
         * whose versions differ.
         */
        private ArrayList<String> list, checkList;
        private String pkg, newVersion;
        /**
         * Set when any lookup fails for a reason other than HTTP 404. It keeps a partial result
         * out of the cache.
         */
        private boolean failed;
        /**
         * The list current when the task starts. Rows are added here even if onResume swaps
         * installedAppChecked later.
         */
        private List<AppDetail> target;
        ProgressDialog progressDialog;

        public NewUpdateFoundAsyncTask(ArrayList<String> list) {
            this.list = list;
            this.checkList = new ArrayList<>() ;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            target = installedAppChecked;

            progressDialog = new ProgressDialog(UpdatesAppsActivity.this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setTitle("Checking for Update");
            progressDialog.show();
            // The dialog cannot be dismissed by the user. It stays until onPostExecute cancels it.
            progressDialog.setCancelable(false);
        }

        @Override
        protected ArrayList<String> doInBackground(Void... voids) {

            // Index i is used into both list and verArr, which relies on the two being built
            // together in getInstalledApps.
            for (int i = 0; i < list.size(); i++) {
                pkg = list.get(i);
                try {
                    // The page URL is a saved store address, or the string resource when none is
                    // saved, followed by the package name. The version is the text of the element
                    // after the div whose own text contains "Current Version". Each request waits
                    // up to 30 seconds and sends a fixed user agent and referrer.
                    newVersion = Jsoup.connect(android.preference.PreferenceManager.getDefaultSharedPreferences(UpdatesAppsActivity.this)
                            .getString("_store_details_url", getString(R.string.store_details_url)) + pkg + "")
                            .timeout(30000)
                            .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                            .referrer("http://www.google.com")
                            .get()
                            .select("div:containsOwn(Current Version)")
                            .next()
                            .text();

                    // Any text different from the installed versionName counts as an update,
                    // including an empty result when the page has no such element.
                    if (verArr.get(i).equals(newVersion)) {
                        System.out.println("equals");
                    } else {
                        checkList.add(pkg);
                    }

                } catch (Exception e) {
                    System.out.println("here is exception asynctask  " + e);
                    // A 404 means the store does not list the app, so it has no update.
                    failed |= !(e instanceof HttpStatusException && ((HttpStatusException) e).getStatusCode() == 404);
                }

                // Reports after each package. With 4 packages the bar's max is 4 and progress goes
                // 0, 1, 2, 3.
                publishProgress(i, list.size());

            }
            System.out.println("here is checkList size " + checkList.size());
            return checkList;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            progressDialog.setMax(values[1]);
            progressDialog.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(ArrayList<String> arrayList) {
            super.onPostExecute(arrayList);
            // Saving a complete result makes the next "Update Found" resume take the cached branch
            // instead of checking online again. A check with failed lookups is not saved.
            if (!failed) {
                preference.setUpdateApps(arrayList);
            }
            // The title counts the package names found, not the rows built below. Names whose
            // lookup fails are not added as rows.
            getSupportActionBar().setTitle("Update" + " (" + arrayList.size() + ")");
            // Builds rows on the UI thread, one per package with a differing version. A package
            // that is no longer installed throws NameNotFoundException and is skipped.
            for (int i = 0; i < arrayList.size(); i++) {

                System.out.println("here is arrayListFor " + arrayList.get(i));
                AppDetail app = new AppDetail();
                try {

                    // GET_META_DATA lookups supply the icon and label. Later lookups with flags 0
                    // give the file paths.
                    app.setImage(packageManager.getApplicationIcon(packageManager.getApplicationInfo(arrayList.get(i), PackageManager.GET_META_DATA)));
                    String pkg = packageManager.getApplicationLabel(packageManager.getApplicationInfo(arrayList.get(i), PackageManager.GET_META_DATA)).toString();
                    System.out.println("pkg is App Name " + pkg);
                    app.setAppName(pkg);

                    ApplicationInfo packageName = packageManager.getApplicationInfo(arrayList.get(i), 0);
                    System.out.println("pkg is application " + arrayList.get(i));
                    System.out.println("pkg is package name " + packageName);
                    String directory = packageName.sourceDir;
                    System.out.println("pkg string directory " + directory);
                    File file = new File(directory);
                    long modTime = file.lastModified();
                    System.out.println("date and time " + modTime);
                    // The install date shown is the last-modified time of the APK at sourceDir,
                    // formatted as dd/MM/yyyy, the same pattern installTime parses.
                    String modifiedDate = new SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date(modTime));
                    app.setInstallDate(modifiedDate);

                    ApplicationInfo packageNames = packageManager.getApplicationInfo(arrayList.get(i), 0);
                    String sourceFolder = packageNames.publicSourceDir;
                    File sourceFile = new File(sourceFolder);
                    // Size is the byte length of the APK at publicSourceDir. The raw value feeds
                    // the size sort and the formatted one is shown.
                    long size = sourceFile.length();
                    System.out.println("Size of APP " + size);
                    app.setApklength(size);
                    app.setAppSize(getFileSize(size));
                    app.setPkgName(arrayList.get(i));
                    System.out.println("package name is here " + arrayList.get(i));

                    String versionName = getPackageManager().getPackageInfo(arrayList.get(i), 0).versionName;
                    System.out.println("this is version name "+versionName);
                    app.setVersion(versionName);

                    // Appends to the list captured in onPreExecute.
                    target.add(app);
                } catch (PackageManager.NameNotFoundException e) {
                    System.out.println("Exception is here data in notification " + e);
                }

            }
            System.out.println("here is arrayList new " +installedAppChecked.size());
            // Rows start in name order, the same as the nameAsc option.
            Collections.sort(installedAppChecked, new Comparator<AppDetail>() {
                @Override
                public int compare(AppDetail lhs, AppDetail rhs) {
                    return lhs.getAppName().toString().compareToIgnoreCase(rhs.getAppName().toString());
                }
            });


            cloneAppList = new ArrayList<>();
            cloneAppList = installedAppChecked;
            System.out.println("checking size array " + cloneAppList.size());

            LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
            listView.setLayoutManager(llm);
            // A new adapter is made for each result. It gets the mode key along with the rows.
            appListViewAdapter = new DownloadedAppListViewAdapter(UpdatesAppsActivity.this, installedAppChecked, value);
            listView.setAdapter(appListViewAdapter);
            // Closes the dialog only after the list is bound, so a failed row build keeps it open.
            progressDialog.cancel();

            System.out.println("here is arrayList " + arrayList.size());
        }
    }

    /**
     * Builds a row for each package name in data off the UI thread. onPostExecute then appends
     * them to installedAppChecked, sorts the rows by name and attaches a new adapter.
     */
    private class LoadCheckedApplications extends AsyncTask<Void, Void, Void> {
        /**
         * Shown from onPreExecute until the rows are bound in onPostExecute.
         */
        private ProgressDialog progress = null;
        /**
         * Rows are collected here in the background and added to the shared list only on the UI
         * thread, in onPostExecute.
         */
        private final List<AppDetail> rows = new ArrayList<>();
        /**
         * Captured on the UI thread before work starts, so the background thread never reads the
         * field for appending.
         */
        private List<AppDetail> target;

        @Override
        protected void onPreExecute() {
            progress = ProgressDialog.show(UpdatesAppsActivity.this, null, "Please Wait...");
            target = installedAppChecked;
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... aVoid) {

            System.out.println("Size of List "+installedAppChecked.size());
            // Reads data, which onResume set before starting this task. Any name whose package is
            // not installed throws NameNotFoundException and gets no row.
            for (int i = 0; i < data.size(); i++) {
                AppDetail app = new AppDetail();
                try {

                    app.setImage(packageManager.getApplicationIcon(packageManager.getApplicationInfo(data.get(i), PackageManager.GET_META_DATA)));
                    String pkg = packageManager.getApplicationLabel(packageManager.getApplicationInfo(data.get(i), PackageManager.GET_META_DATA)).toString();
                    System.out.println("data is App Name " + pkg);
                    app.setAppName(pkg);

                    ApplicationInfo packageName = packageManager.getApplicationInfo(data.get(i), 0);
                    System.out.println("date is application " + data.get(i));
                    System.out.println("date is package name " + packageName);
                    String directory = packageName.sourceDir;
                    System.out.println("date string directory " + directory);
                    File file = new File(directory);
                    // File modification time stands in for the install date here, as in the online
                    // check task.
                    long modTime = file.lastModified();
                    System.out.println("date and time " + modTime);
                    String modifiedDate = new SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date(modTime));
                    app.setInstallDate(modifiedDate);

                    ApplicationInfo packageNames = packageManager.getApplicationInfo(data.get(i), 0);
                    String sourceFolder = packageNames.publicSourceDir;
                    File sourceFile = new File(sourceFolder);
                    long size = sourceFile.length();
                    System.out.println("Size of APP " + size);
                    app.setApklength(size);
                    app.setAppSize(getFileSize(size));
                    app.setPkgName(data.get(i));
                    System.out.println("package name is here " + data.get(i));

                    String versionName = getPackageManager().getPackageInfo(data.get(i), 0).versionName;
                    System.out.println("this is version name "+versionName);
                    app.setVersion(versionName);
                    // Added only after every field is set, so a lookup failure leaves no partly
                    // filled row.
                    rows.add(app);

                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

            }


            return null;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Appending on the UI thread after the loop means the adapter never sees a list that
            // is still changing.
            target.addAll(rows);
            // Sorts the field rather than target. They are the same list unless another resume has
            // replaced the field since the task started.
            Collections.sort(installedAppChecked, new Comparator<AppDetail>() {
                @Override
                public int compare(AppDetail lhs, AppDetail rhs) {
                    return lhs.getAppName().toString().compareToIgnoreCase(rhs.getAppName().toString());
                }
            });

            LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
            listView.setLayoutManager(llm);
            // Binds a new adapter to the sorted list, with the mode key passed along as in the
            // online check task.
            appListViewAdapter = new DownloadedAppListViewAdapter(UpdatesAppsActivity.this, installedAppChecked,value);
            listView.setAdapter(appListViewAdapter);
            appListViewAdapter.notifyDataSetChanged();

            // Dismissed last, once the list is on screen.
            progress.dismiss();
        }


        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }
    }


}
