/*
 * Plain record for one app row in MyDataBase: label, package, version name, timestamps, sleeping
 * flag and icon path.
 */
package com.zennolin.cleaner.sleepingapp;

public class SleepingItem{

    public String appName;

    public int id;

    public String pkgName;
    public String versionCode;
    public long uninstall;
    public long install;

    public int isSleeping;

    public int permissions;
    public String iconPath;

    /**
     * Equality depends on pkgName alone.
     */
    @Override
    public boolean equals(Object obj) {

        if(!(obj instanceof SleepingItem)) return false;

        SleepingItem s = (SleepingItem)obj;

        if(pkgName.equals(s.pkgName)) return true;

        return false;
    }
}
