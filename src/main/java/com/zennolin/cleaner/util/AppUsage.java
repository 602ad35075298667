package com.zennolin.cleaner.util;

/** A running app, as SystemInfoUtil lists it. */
public class AppUsage {
    private final String appPackageName;

    public AppUsage(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public String getAppPackageName() {
        return appPackageName;
    }
}
