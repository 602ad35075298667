package com.zennolin.cleaner.softwareupdate;

import android.content.Context;

import engine.app.serviceprovider.Utils;

/** The store's version check runs only while the device is online. */
public class UpdateCheckPolicy {
    private final Context context;

    public UpdateCheckPolicy(Context context) {
        this.context = context;
    }

    public boolean isAllowed() {
        return Utils.isNetworkConnected(context);
    }
}
