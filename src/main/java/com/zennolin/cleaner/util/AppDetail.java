package com.zennolin.cleaner.util;

import android.graphics.drawable.Drawable;

/**
 * One row of the software update lists: an installed app's icon, label, package, version, install
 * (APK change) date as dd/MM/yyyy, APK size in bytes and as text.
 */
public class AppDetail {
    private Drawable image;
    private CharSequence appName;
    private String pkgName;
    private String version;
    private String installDate;
    private String appSize;
    private long apklength;

    public Drawable getImage() { return image; }
    public void setImage(Drawable image) { this.image = image; }
    public CharSequence getAppName() { return appName; }
    public void setAppName(CharSequence appName) { this.appName = appName; }
    public String getPkgName() { return pkgName; }
    public void setPkgName(String pkgName) { this.pkgName = pkgName; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public String getInstallDate() { return installDate; }
    public void setInstallDate(String installDate) { this.installDate = installDate; }
    public String getAppSize() { return appSize; }
    public void setAppSize(String appSize) { this.appSize = appSize; }
    public long getApklength() { return apklength; }
    public void setApklength(long apklength) { this.apklength = apklength; }
}
