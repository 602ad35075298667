package com.zennolin.cleaner.softwareupdate;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The store's version check runs only while the device is online. */
public class UpdateCheckPolicy {
    private final Context context;

    public UpdateCheckPolicy(Context context) {
        this.context = context;
    }

    public boolean isAllowed() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
