package com.zennolin.cleaner.notification;

import android.content.Context;

import engine.app.serviceprovider.Utils;

/** Device state checks for the older screens. */
public class ServicesUtils {
    private final Context context;

    public ServicesUtils(Context context) {
        this.context = context;
    }

    /** True when the device is on a network. */
    public boolean checkConnection() {
        return Utils.isNetworkConnected(context);
    }
}
