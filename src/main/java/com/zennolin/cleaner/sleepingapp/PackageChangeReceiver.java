/*
 * Handles a package broadcast: it makes sure a MyFolder directory exists on external storage,
 * inserts a fixed placeholder SleepingItem into MyDataBase, and logs the action and the package
 * name taken from the intent data.
 */
package com.zennolin.cleaner.sleepingapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.zennolin.cleaner.database.MyDataBase;
import com.zennolin.cleaner.util.SystemInfoUtil;

import java.io.File;

public class PackageChangeReceiver extends BroadcastReceiver {

    String folder_path;
    SystemInfoUtil systemInfoUtil;

    @Override
    public void onReceive(Context context, Intent intent) {

        System.out.println("ding ping_onreceive");

        context.getPackageManager();

        systemInfoUtil = new SystemInfoUtil(context);
        folder_path = systemInfoUtil.getIconFolderPath();
        final File folder = new File(Environment.getExternalStorageDirectory() + "/MyFolder/");

        if (!folder.exists()) {
            System.out.println("File check if" + folder.getPath() + " exists ");
            // mkdir creates only the last path segment, so the external storage root must already
            // exist.
            folder.mkdir();
        } else {
            System.out.println("file check else");
        }

        MyDataBase db = new MyDataBase(context);

        SleepingItem item = new SleepingItem();

        item.appName = "MyApp";
        item.pkgName = "com.app.myapp";
        // The two times come from separate clock reads, so they can differ by a millisecond.
        item.uninstall = System.currentTimeMillis();
        item.install = System.currentTimeMillis();

        db.insert(item);

        intent.getAction();

        System.out.println("Package : action  :  " + intent.getAction() + " package " + intent.getData());

        // Package broadcasts carry data like package:com.example.app, so parts[1] is the package
        // name.
        String[] parts = intent.getData().toString().split(":"); //get the package name
        System.out.println("here is the value 1 inside  " + parts[1]);
    }
}
