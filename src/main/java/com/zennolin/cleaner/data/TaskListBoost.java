/*
 * Builds, on a background thread, the list of non-system apps that are running now, for a listener
 * to show and select from. loadRunningTasks picks its source by API level: running processes up to
 * 21, running services up to 25, and usage stats from the last minute from 26 on. Each kept entry
 * goes through publishProgress, so onProgressUpdate reports its label, and the final list goes to
 * onTaskListLoaded from onPostExecute. Entries start checked unless Toolbox whitelists the name,
 * and below API 26 the list is reduced to one entry per package.
 */
package com.zennolin.cleaner.data;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Debug;

import com.zennolin.cleaner.CleanMasterApp;
import com.zennolin.cleaner.model.TaskInfo;
import com.zennolin.cleaner.utils.Toolbox;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class TaskListBoost extends AsyncTask<Void, TaskInfo, List<TaskInfo>> {
    public PackageManager packageManager;
    public Context context;
    public OnTaskListListener listener;
    /**
     * Sum in bytes of every PSS sample read during the scan below API 26, including entries later
     * dropped by the PSS test or the per-package merge; it is never reset and stays 0 from API 26
     * on.
     */
    public long totalPss = 0;

    public interface OnTaskListListener {
        void onTaskListLoaded(List<TaskInfo> runningProcesses);

        void onTaskLabelUpdated(String appLabel);
    }

    public TaskListBoost(OnTaskListListener listener) {
        // Reads the application-wide context from CleanMasterApp, so that must be set before
        // construction or getPackageManager below fails.
        this.context = CleanMasterApp.context;
        this.listener = listener;
        packageManager = context.getPackageManager();
    }

    @Override
    public void onPreExecute() {

    }

    /**
     * Runs on the background thread from doInBackground; the 200 ms pause after each kept entry
     * makes the scan last at least 200 ms times the number of entries kept.
     */
    public List<TaskInfo> loadRunningTasks() {

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcessInfos = am.getRunningAppProcesses();

        List<TaskInfo> runningProcesses = new ArrayList<>();
        long a;
        if (Build.VERSION.SDK_INT <= 21) {
            // the largest PSS seen so far is shared by all processes of this scan
            a = 0;
            for (ActivityManager.RunningAppProcessInfo procInfo : runningProcessInfos) {
                try {
                    // A missing PackageManager ends the whole scan, while any exception inside the
                    // try, such as a name the package manager does not know, skips only that
                    // entry.
                    if (packageManager == null) break;
                    // The process name is looked up as a package name, so a process whose name
                    // differs from its package, such as one with a ':' suffix, throws and is
                    // skipped.
                    ApplicationInfo appInfo = packageManager.getApplicationInfo(procInfo.processName, 0);
                    if (appInfo != null) {
                        // Skips this app's own processes; contains also matches any process whose
                        // name merely includes this package name.
                        if (procInfo.processName.contains(context.getPackageName()))
                            continue;
                        // Only apps with neither the system flag nor the updated-system flag pass,
                        // and of those only the four importance levels listed next are kept.
                        if ((appInfo.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) == 0)
                            if (procInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_PERCEPTIBLE_PRE_26 || procInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE
                                    || procInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || procInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                                TaskInfo newInfo = new TaskInfo(context, procInfo);
                                // Whitelisted names start unchecked, all others start checked.
                                if (Toolbox.isWhitelisted(procInfo.processName))
                                    newInfo.checked = false;
                                else
                                    newInfo.checked = true;
                                // Fallback lookup with GET_META_DATA when the TaskInfo constructor
                                // left appInfo null; if it fails too, appInfo stays null and the
                                // entry is dropped below.
                                if (newInfo.appInfo == null) {
                                    try {
                                        String processName = newInfo.processInfo.processName;
                                        newInfo.appInfo = newInfo.packageManager.getApplicationInfo(processName, PackageManager.GET_META_DATA);
                                    } catch (Exception ignored) {
                                    }
                                }
                                if (newInfo.appInfo != null) {
                                    for (Debug.MemoryInfo mem : am.getProcessMemoryInfo(new int[]{procInfo.pid})) {
                                        // getTotalPss is in kilobytes, so 2048 kB becomes
                                        // 2,097,152 bytes; with one pid the loop runs once and
                                        // memory holds that value.
                                        newInfo.memory = (mem.getTotalPss() * 1024);
                                        totalPss += newInfo.memory;

                                        if (mem.getTotalPss() * 1024 > a)
                                            a = mem.getTotalPss() * 1024;
                                    }
                                    // With a already at 5 MB from an earlier process, a later
                                    // process reading 0 kB still passes; only entries before the
                                    // first nonzero reading are held back.
                                    if (a > 0) {
                                        Thread.sleep(200);
                                        runningProcesses.add(newInfo);
                                        publishProgress(newInfo);
                                    }
                                }
                            }
                    }
                } catch (Exception ex) {
                }
            }
        } else if (Build.VERSION.SDK_INT < 26) {
            // Services are listed instead of processes, so a package with several running services
            // yields one entry per service until the per-package merge below.
            List<ActivityManager.RunningServiceInfo> mActivityManager = am.getRunningServices(Integer.MAX_VALUE);
            a = 0;
            for (ActivityManager.RunningServiceInfo p : mActivityManager) {
                try {
                    if (packageManager == null) break;
                    // getPackageInfo throws for an unknown package, which the catch turns into a
                    // skipped entry, so the null check is a second guard.
                    PackageInfo packageInfo = packageManager.getPackageInfo(p.service.getPackageName(), PackageManager.GET_ACTIVITIES);
                    if (packageInfo == null) continue;
                    ApplicationInfo appInfo = packageManager.getApplicationInfo(packageInfo.packageName, 0);
                    if (appInfo != null) {
                        if (packageInfo.packageName.contains(context.getPackageName()))
                            continue;
                        if ((appInfo.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) == 0) {
                            TaskInfo newInfo = new TaskInfo(context, appInfo);
                            if (Toolbox.isWhitelisted(packageInfo.packageName))
                                newInfo.checked = false;
                            else
                                newInfo.checked = true;
                            if (newInfo.appInfo != null) {
                                // Memory comes from the service's pid, so each entry carries the
                                // PSS of the process hosting that service.
                                for (Debug.MemoryInfo mem : am.getProcessMemoryInfo(new int[]{p.pid})) {
                                    newInfo.memory = (mem.getTotalPss() * 1024);
                                    totalPss += newInfo.memory;
                                    if (mem.getTotalPss() * 1024 > a)
                                        a = mem.getTotalPss() * 1024;
                                }
                                if (a > 0) {
                                    Thread.sleep(200);
                                    runningProcesses.add(newInfo);
                                    publishProgress(newInfo);
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                }
            }
        } else {
            // From API 26 no process or service data is read: every non-system package with usage
            // stats in the window is listed, with no memory value and no PSS test.
            UsageStatsManager mUsageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            long time = System.currentTimeMillis();
            // The window is the 60,000 ms before now, queried with daily buckets.
            List<UsageStats> stats = mUsageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, time - 60000, time);
            for (UsageStats p : stats) {
                try {
                    if (packageManager == null) break;
                    PackageInfo packageInfo = packageManager.getPackageInfo(p.getPackageName(), PackageManager.GET_ACTIVITIES);
                    if (packageInfo == null) continue;
                    ApplicationInfo appInfo = packageManager.getApplicationInfo(packageInfo.packageName, 0);
                    if (appInfo != null) {
                        if (packageInfo.packageName.contains(context.getPackageName()))
                            continue;
                        if ((appInfo.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) == 0) {
                            TaskInfo newInfo = new TaskInfo(context, appInfo);
                            if (Toolbox.isWhitelisted(packageInfo.packageName))
                                newInfo.checked = false;
                            else
                                newInfo.checked = true;
                            Thread.sleep(200);
                            runningProcesses.add(newInfo);
                            publishProgress(newInfo);
                        }
                    }
                } catch (Exception ex) {
                }
            }
        }

        // A nonzero entry replaces a stored one with less memory, and a zero-memory entry is
        // stored only when its package has none yet; entries of 0, 3 MB and 5 MB for one package
        // leave the 5 MB one, and the result follows HashMap order, not scan order.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // one entry per package name
            HashMap<String, TaskInfo> byPackage = new HashMap<>();

            for (TaskInfo p : runningProcesses) {
                if (p.memory != 0) {
                    if (byPackage.containsKey(p.appInfo.packageName)) {
                        if (byPackage.get(p.appInfo.packageName).memory < p.memory) {
                            TaskInfo infoAux = p;
                            byPackage.put(p.appInfo.packageName, infoAux);
                        }
                    } else byPackage.put(p.appInfo.packageName, p);
                } else if (!byPackage.containsKey(p.appInfo.packageName))
                    byPackage.put(p.appInfo.packageName, p);
            }
            Collection<TaskInfo> infoList = byPackage.values();
            return new ArrayList<>(infoList);
        }
        // From API 26 the list is returned in scan order without merging.
        return runningProcesses;

    }

    @Override
    public List<TaskInfo> doInBackground(Void... params) {
        return loadRunningTasks();
    }

    @Override
    public void onPostExecute(List<TaskInfo> runningProcesses) {
        super.onPostExecute(runningProcesses);
        // onPostExecute runs on the main thread, so the listener can touch views; with no listener
        // the result is dropped.
        if (listener != null) {
            listener.onTaskListLoaded(runningProcesses);
        }
    }

    @Override
    public void onProgressUpdate(TaskInfo... progress) {
        super.onProgressUpdate(progress);
        if (listener != null) {
            // publishProgress passes one entry per call, so only the first element is read.
            final String appLabel = progress[0].getLabel();
            listener.onTaskLabelUpdated(appLabel);
        }
    }
}
