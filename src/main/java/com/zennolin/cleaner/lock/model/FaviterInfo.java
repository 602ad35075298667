package com.zennolin.cleaner.lock.model;

import org.litepal.crud.DataSupport;

/** A favourite app: its row in the lock list starts locked. */
public class FaviterInfo extends DataSupport {
    private String packageName;

    public String getPackageName() {
        return packageName;
    }
}
