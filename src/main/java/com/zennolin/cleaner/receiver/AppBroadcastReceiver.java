/*
 * Keeps a persisted list of package names in sync with package broadcasts. It reads the list from
 * Preference and drops the broadcast package name when the broadcast marks a replacement
 * (EXTRA_REPLACING true) or a removal. It then writes the list back. Any other broadcast leaves
 * the stored list unwritten.
 */
package com.zennolin.cleaner.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zennolin.cleaner.softwareupdate.Preference;

import java.util.ArrayList;

/**
 * This class is used to handle package updates and removal
 */
public class AppBroadcastReceiver extends BroadcastReceiver {
    private ArrayList<String> updateList;
    private Preference preference;
    String packageName;
    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        // A data string such as "package:com.example.app" splits into the scheme and the package
        // name, so data[1] is "com.example.app".
        String data[] = intent.getDataString().toString().split(":");
        System.out.println("here is my intent data ding  " + intent.getExtras());
        preference = new Preference(context);
        updateList = preference.getUpdateApps();

        packageName = data[1];

        Bundle extras = intent.getExtras();
        // Checked before the action, so a removal that is part of a replacement is handled here
        // and returns early.
        if (extras.containsKey(Intent.EXTRA_REPLACING)
                && extras.getBoolean(Intent.EXTRA_REPLACING)) {
            System.out.println("BootReceiver.onReceive " + packageName);
            System.out.println("11298 checking size " + updateList.size());
            // Stops at the first match; remove(Object) drops only the first equal element, so a
            // name stored twice keeps one copy.
            for (int i = 0; i < updateList.size(); i++) {
                if (updateList.get(i).equals(packageName)) {
                    updateList.remove(packageName);
                    System.out.println("DownLoadAppDetails.onActivityResult 0");
                    break;
                } else {
                    System.out.println("DownLoadAppDetails.onActivityResult 1");
                }
            }
            System.out.println("11298 checking size again " + updateList.size());
            // Written back even when no match was found, which leaves the stored list unchanged.
            preference.setUpdateApps(updateList);
            return;
        }
        if (action.equals("android.intent.action.PACKAGE_REMOVED")) {
            System.out.println("11298 checking size " + updateList.size());
            for (int i = 0; i < updateList.size(); i++) {
                if (updateList.get(i).equals(packageName)) {
                    updateList.remove(packageName);
                    System.out.println("DownLoadAppDetails.onActivityResult 0");
                    break;
                } else {
                    System.out.println("DownLoadAppDetails.onActivityResult 1");
                }
            }
            System.out.println("11298 checking size again " + updateList.size());
            preference.setUpdateApps(updateList);
            return;


        }

    }
}
