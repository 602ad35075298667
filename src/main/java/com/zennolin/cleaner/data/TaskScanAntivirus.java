/*
 * Scans installed non-system apps, either all with a launcher activity or one named package, and
 * flags each by its granted dangerous permissions and by looking up its APK hash in a bundled
 * read-only database. onPreExecute must open that database before doInBackground runs
 * scanInstalledApps, which reports each app with a percentage through onScanProgress.
 * onPostExecute splits the sorted results into two lists for onScanFinished and closes the
 * database, as onCancelled does when the task is cancelled.
 */
package com.zennolin.cleaner.data;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.zennolin.cleaner.database.DataHelper;
import com.zennolin.cleaner.database.FSEnvi;
import com.zennolin.cleaner.model.TaskInfo;
import com.zennolin.cleaner.utils.Config;
import com.zennolin.cleaner.utils.PreferenceUtils;

import app.ui.listeners.menu.TaskInfoComparator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TaskScanAntivirus extends AsyncTask<Void, String, List<TaskInfo>> {
    public Context context;
    public DataHelper dataHelper;
    public static final int defaultMode = 0;
    /**
     * Pause after each app in milliseconds, which also spaces out the progress updates.
     */
    public long delayMillis = 0;
    /**
     * Empty, as the second constructor leaves it, means scan every launchable app; any other value
     * limits the scan to that package and sends no progress.
     */
    public String targetPackage = "";

    public OnTaskListListener listener;

    public interface OnTaskListListener {
        void onScanProgress(String packageName, String processName, String dangerousCount, String percentage);

        void onScanFinished(List<TaskInfo> officialResults, List<TaskInfo> notOfficialResults);
    }

    public TaskScanAntivirus(Context context, String targetPackageName, long delayMillis, OnTaskListListener listener) {
        this.listener = listener;
        this.context = context;
        this.delayMillis = delayMillis;
        this.targetPackage = targetPackageName;
    }

    public TaskScanAntivirus(Context context, long delayMillis, OnTaskListListener listener) {
        this.listener = listener;
        this.context = context;
        this.delayMillis = delayMillis;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // Runs on the main thread; an IOException from createDataBase is rethrown as an Error and
        // an SQLException propagates, so a failed open stops the task before doInBackground.
        dataHelper = new DataHelper(context);
        try {
            dataHelper.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        try {
            // Opened read-only, so the scan only reads from it.
            dataHelper.database = SQLiteDatabase.openDatabase(DataHelper.DB_PATH + "vxoid.bin", null, SQLiteDatabase.OPEN_READONLY);
            dataHelper.database.disableWriteAheadLogging();
        } catch (SQLException sqle) {
            throw sqle;
        }
    }

    public List<TaskInfo> scanInstalledApps() {

        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Only apps with a launcher activity are scanned. An app with several launcher activities
        // appears once.
        final List<ResolveInfo> launchAbleApps = new ArrayList<>();
        Set<String> seenPackages = new HashSet<>();
        for (ResolveInfo ri : context.getPackageManager().queryIntentActivities(intent, 0))
            if (seenPackages.add(ri.activityInfo.packageName))
                launchAbleApps.add(ri);

        List<TaskInfo> antivirusProcesses = new ArrayList<>();

        if (!TextUtils.isEmpty(targetPackage)) {
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(targetPackage, 0);
                TaskInfo newInfo = null;
                // A system app gets no TaskInfo but still waits delayMillis.
                if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    newInfo = new TaskInfo(context, info);
                    newInfo.dangerousPermissions = getDangerousPermissions(context, newInfo.appInfo.packageName);
                    // The APK at sourceDir is hashed; a hash of 0 or below skips the lookup and
                    // keeps whatever processName the TaskInfo was built with.
                    int hash = FSEnvi.hashFile(info.sourceDir);
                    if (hash > 0)
                        newInfo.processName = dataHelper.findByHash(hash);
                    antivirusProcesses.add(newInfo);
                }
                Thread.sleep(delayMillis);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else
            for (int i = 0; i < launchAbleApps.size(); i++) {
                ResolveInfo info = launchAbleApps.get(i);
                TaskInfo newInfo = null;
                try {
                    ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(info.activityInfo.packageName, 0);
                    if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                        newInfo = new TaskInfo(context, appInfo);
                        newInfo.dangerousPermissions = getDangerousPermissions(context, newInfo.appInfo.packageName);
                        int hash = FSEnvi.hashFile(appInfo.sourceDir);
                        if (hash > 0)
                            newInfo.processName = dataHelper.findByHash(hash);
                        antivirusProcesses.add(newInfo);
                    }
                    Thread.sleep(delayMillis);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // The percentage uses the index before the current app: with four apps the updates
                // read 0, 25, 50 and then 100, as the last app is forced to 100.
                float percentage = ((float) i) / launchAbleApps.size();

                final String packageName = info.activityInfo.packageName;
                // A skipped system app or an exception before the TaskInfo was made leaves newInfo
                // null, so the processName and count go out as empty strings while the package
                // name is still reported.
                final String processName = newInfo == null ? "" : newInfo.processName;
                final String dangerousCount = newInfo == null ? "" : String.valueOf(newInfo.dangerousPermissions.size());
                String percent = String.valueOf(i == launchAbleApps.size() - 1 ? 100 : (int) (percentage * 100));

                publishProgress(packageName, processName, dangerousCount, percent);
            }

        // Sorting happens after the loop, so progress follows launcher order while the returned
        // list follows TaskInfoComparator.
        Collections.sort(antivirusProcesses, TaskInfoComparator.INSTANCE);
        return antivirusProcesses;
    }

    /**
     * Returns the app's granted permissions that match a Config.PERMISSION_DANGEROUS entry, in
     * request order; any failure, including an unknown package or an app that requests no
     * permissions and so has a null requestedPermissions array, yields an empty list.
     */
    public List<Config.PERMISSION_DANGEROUS> getDangerousPermissions(Context context, String packageName) {
        List<String> grantedPermissions = new ArrayList<String>();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            for (int i = 0; i < packageInfo.requestedPermissions.length; i++)
                if ((packageInfo.requestedPermissionsFlags[i] & PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0)
                    grantedPermissions.add(packageInfo.requestedPermissions[i]);
        } catch (Exception ex) {
        }
        List<Config.PERMISSION_DANGEROUS> dangerousPermissions = new ArrayList<>();
        for (String p : grantedPermissions) {
            // Each granted permission maps to at most one enum value, the first whose permission
            // string is equal.
            for (Config.PERMISSION_DANGEROUS d : Config.PERMISSION_DANGEROUS.values()) {
                if (p.equals(d.permission)) {
                    dangerousPermissions.add(d);
                    break;
                }
            }
        }
        return dangerousPermissions;
    }

    @Override
    public List<TaskInfo> doInBackground(Void... params) {
        return scanInstalledApps();
    }

    @Override
    public void onPostExecute(List<TaskInfo> results) {
        super.onPostExecute(results);

        if (listener != null) {
            List<TaskInfo> officialResults = new ArrayList<>();
            List<TaskInfo> notOfficialResults = new ArrayList<>();
            for (TaskInfo v : results) {
                // A non-empty processName sends an entry to notOfficialResults unless its package
                // is ignored; otherwise, ignored packages included, it joins officialResults only
                // with a dangerous permission, and entries with neither are dropped.
                if (!TextUtils.isEmpty(v.processName) && !PreferenceUtils.getIgnoredPackages().contains(v.appInfo.packageName))
                    notOfficialResults.add(v);
                else if (!v.dangerousPermissions.isEmpty())
                    officialResults.add(v);
            }
            listener.onScanFinished(officialResults, notOfficialResults);
        }
        // Closed even when no listener is set.
        dataHelper.close();
    }

    @Override
    public void onCancelled(List<TaskInfo> results) {
        super.onCancelled(results);
        // Cancellation skips onPostExecute, so the database is closed here as well.
        dataHelper.close();
    }

    @Override
    public void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
        if (listener != null) {
            // The four strings keep the order given to publishProgress in scanInstalledApps.
            listener.onScanProgress(values[0], values[1], values[2], values[3]);
        }
    }
}
