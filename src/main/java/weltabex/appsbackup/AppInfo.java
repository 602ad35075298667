package weltabex.appsbackup;

import android.graphics.Bitmap;

/**
 * An app as the backup screens know it: package, label, version, the APK path (installed or backed
 * up) and icon, and whether a backup of it exists. Two AppInfo are equal when their packages are.
 */
public class AppInfo implements Comparable<AppInfo> {
    /** The notification cleaner's mark: this app's notifications are left alone. */
    public boolean isBlocked;
    private String packageName;
    private String appName;
    private String appVersion;
    private String path;
    private Bitmap appIconBitmap;
    private boolean appArchived;
    private boolean apkInstalled;

    public AppInfo(String packageName, String appName, String appVersion, String path, Bitmap appIconBitmap) {
        this.packageName = packageName;
        this.appName = appName;
        this.appVersion = appVersion;
        this.path = path;
        this.appIconBitmap = appIconBitmap;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Bitmap getAppIconBitmap() {
        return appIconBitmap;
    }

    public boolean isAppArchived() {
        return appArchived;
    }

    public void setAppArchived(boolean appArchived) {
        this.appArchived = appArchived;
    }

    public boolean isApkInstalled() {
        return apkInstalled;
    }

    public void setApkInstalled(boolean apkInstalled) {
        this.apkInstalled = apkInstalled;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AppInfo && packageName != null && packageName.equals(((AppInfo) o).packageName);
    }

    @Override
    public int hashCode() {
        return packageName == null ? 0 : packageName.hashCode();
    }

    /** Apps whose notifications are cleaned come before the apps left alone. */
    @Override
    public int compareTo(AppInfo other) {
        return Boolean.compare(isBlocked, other.isBlocked);
    }
}
