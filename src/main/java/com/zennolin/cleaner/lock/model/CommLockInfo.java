package com.zennolin.cleaner.lock.model;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.zennolin.cleaner.lock.utils.SpUtil;

import org.litepal.crud.DataSupport;

/**
 * One row of the lock list: an installed app, whether it is locked, whether it is a favourite.
 * The ApplicationInfo is not stored; it is looked up from the package name when first asked for.
 */
public class CommLockInfo extends DataSupport {
    private String packageName;
    private String appName;
    private boolean isLocked;
    private boolean isFaviterApp;
    private boolean isSetUnLock;
    private transient ApplicationInfo appInfo;

    public CommLockInfo() {
    }

    public CommLockInfo(String packageName, boolean isLocked, boolean isFaviterApp) {
        this.packageName = packageName;
        this.isLocked = isLocked;
        this.isFaviterApp = isFaviterApp;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    public boolean isFaviterApp() {
        return isFaviterApp;
    }

    public boolean isSetUnLock() {
        return isSetUnLock;
    }

    public void setSetUnLock(boolean setUnLock) {
        isSetUnLock = setUnLock;
    }

    public ApplicationInfo getAppInfo() {
        if (appInfo == null) {
            try {
                appInfo = SpUtil.getInstance().context.getPackageManager().getApplicationInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }
        return appInfo;
    }
}
