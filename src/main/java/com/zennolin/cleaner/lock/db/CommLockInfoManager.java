/*
 * Reads and writes per-app lock records stored through LitePal's DataSupport, using the package
 * manager to resolve app labels. saveInstalledApps builds a record for each given ResolveInfo and
 * locks it when a matching favourite record exists, then stores the filtered result.
 * getAllLockInfos loads every record and orders it with comparator. isUnLockSet and updateLocked
 * look records up by package name.
 */
package com.zennolin.cleaner.lock.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import androidx.annotation.NonNull;

import com.zennolin.cleaner.lock.model.CommLockInfo;
import com.zennolin.cleaner.lock.model.FaviterInfo;
import com.zennolin.cleaner.lock.utils.DataUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.litepal.crud.DataSupport;

public class CommLockInfoManager {

    public PackageManager packageManager;


    public CommLockInfoManager(Context context) {
        this.packageManager = context.getPackageManager();
    }

    @NonNull
    public Comparator comparator = new Comparator() {

        @Override
        public int compare(Object o1, Object o2) {
            CommLockInfo info1 = (CommLockInfo) o1;
            CommLockInfo info2 = (CommLockInfo) o2;
            int sort = 0;
            if (info1.isFaviterApp() && !info1.isLocked()
                    && !info2.isFaviterApp() && !info2.isLocked()) {
                return -1;
            } else if (info1.isFaviterApp() && info1.isLocked()
                    && !info2.isFaviterApp() && !info2.isLocked()) {
                return -1;
            } else if (!info1.isFaviterApp() && info1.isLocked()
                    && !info2.isFaviterApp() && !info2.isLocked()) {
                return -1;
            } else if (!info1.isFaviterApp() && !info1.isLocked()
                    && info2.isFaviterApp() && !info2.isLocked()) {
                return 1;
            } else if (info1.isFaviterApp() && !info1.isLocked()
                    && info2.isFaviterApp() && !info2.isLocked()) {
                if (info1.getAppInfo() != null && info2.getAppInfo() != null)
                    return 0;
                else
                    return 0;
            } else if (info1.isFaviterApp() && info1.isLocked()
                    && info2.isFaviterApp() && !info2.isLocked()) {
                if (info1.getAppInfo() != null && info2.getAppInfo() != null)
                    return 1;
                else
                    return 1;
            } else if (!info1.isFaviterApp() && !info1.isLocked()
                    && !info2.isFaviterApp() && info2.isLocked()) {
                return 1;
            } else if (!info1.isFaviterApp() && info1.isLocked()
                    && info2.isFaviterApp() && info2.isLocked()) {
                return 1;
            } else if (!info1.isFaviterApp() && !info1.isLocked()
                    && !info2.isFaviterApp() && !info2.isLocked()) {
                if (info1.getAppInfo() != null && info2.getAppInfo() != null)
                    return 0;
                else
                    return 0;
            } else if (info1.isFaviterApp() && info1.isLocked()
                    && info2.isFaviterApp() && info2.isLocked()) {
                if (info1.getAppInfo() != null && info2.getAppInfo() != null)
                    return 0;
                else
                    return 0;
            } else if (!info1.isFaviterApp() && !info1.isLocked()
                    && info2.isFaviterApp() && info2.isLocked()) {
                return 1;
            } else {
                sort = Integer.compare(sortRank(info1), sortRank(info2));
                return sort;
            }
        }
    };

    /**
     * The final comparator branch uses this rank, and lower ranks sort first.
     */
    private static int sortRank(CommLockInfo info) {
        if (info.isFaviterApp()) {
            return info.isLocked() ? 1 : 0;
        }
        return info.isLocked() ? 2 : 3;
    }

    public synchronized List<CommLockInfo> getAllLockInfos() {
        List<CommLockInfo> appInfos = DataSupport.findAll(CommLockInfo.class);
        // The list is sorted on each call. Collections.sort is stable, so records in the same
        // group keep the order findAll returned.
        Collections.sort(appInfos, comparator);
        return appInfos;
    }

    /**
     * If getApplicationInfo cannot find a package, it throws NameNotFoundException out of the
     * loop. saveAll runs only after the loop, so nothing from that call is saved.
     */
    public synchronized void saveInstalledApps(@NonNull List<ResolveInfo> resolves) throws PackageManager.NameNotFoundException {
        List<CommLockInfo> lockInfoList = new ArrayList<>();

        for (ResolveInfo resolveInfo : resolves) {
            boolean isFaviterApp = false;
            // Each entry gets one favourite lookup. Any matching row marks the app as a favourite,
            // and favourites start out locked.
            List<FaviterInfo> faviterInfos = DataSupport.where("packageName = ?", resolveInfo.activityInfo.packageName).find(FaviterInfo.class);
            if (faviterInfos.size() > 0)
                isFaviterApp = true;
            CommLockInfo lockInfo = new CommLockInfo(resolveInfo.activityInfo.packageName, false, isFaviterApp);
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(lockInfo.getPackageName(), PackageManager.GET_UNINSTALLED_PACKAGES);
            // The label is read before the package check, so the excluded package is still looked
            // up.
            String studentName = packageManager.getApplicationLabel(applicationInfo).toString();
            // The single package named here is skipped, so this method gives it no record.
            if (!lockInfo.getPackageName().equals("com.zennolin.cleaner")) {
                if (isFaviterApp) {
                    lockInfo.setLocked(true);
                } else {
                    lockInfo.setLocked(false);
                }

                lockInfo.setAppName(studentName);
                lockInfo.setSetUnLock(false);
                lockInfoList.add(lockInfo);
            }
        }
        // Only the list returned by DataUtil.filterLockInfos is saved, not lockInfoList itself.
        List<CommLockInfo> lockInfos = DataUtil.filterLockInfos(lockInfoList);
        DataSupport.saveAll(lockInfos);
    }

    public boolean isUnLockSet(String pkg) {
        // The result is true if any row for the package has setUnLock, and a package with no rows
        // gives false.
        List<CommLockInfo> lockInfos = DataSupport.where("packageName = ?", pkg).find(CommLockInfo.class);
        boolean isSetUnLock = false;
        for (CommLockInfo info : lockInfos) {
            if (info.isSetUnLock())
                isSetUnLock = true;
        }
        return isSetUnLock;
    }

    public final void updateLocked(String packageName, boolean locked) {
        ContentValues values = new ContentValues();
        // Sets isLocked on every row whose packageName matches. If nothing matches, nothing
        // changes and no row is created.
        values.put("isLocked", locked);
        DataSupport.updateAll(CommLockInfo.class, values, "packageName = ?", packageName);
    }


}
