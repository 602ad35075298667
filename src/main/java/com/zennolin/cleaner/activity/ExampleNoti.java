/*
 * Displays a list of strings, passed in the launching intent as a Serializable ArrayList under
 * UpdateNotification's phoneKey, with one item per line. getAppName treats the first item as a
 * package name and turns it into that app's label.
 */
package com.zennolin.cleaner.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.zennolin.cleaner.R;

import java.util.ArrayList;

public class ExampleNoti extends Activity {
    UpdateNotification updateNotification;
    PackageManager packageManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notiexample);

         updateNotification = new UpdateNotification();
        packageManager = getApplicationContext().getPackageManager();

        TextView textView = (TextView) findViewById(R.id.textView);
        Intent intent = getIntent();
        // The extra must be present; a missing one yields null, and the size call below would
        // throw.
        ArrayList<String> myList = (ArrayList<String>) intent.getSerializableExtra(updateNotification.phoneKey);
        System.out.println("checking list size" + myList.size());
        StringBuilder content = new StringBuilder();
        for (String item : myList) {
            content.append(item).append("\n");
            System.out.println("checking list items " + item);
        }

        // Trimming drops the trailing newline, so ["a", "b"] shows as "a\nb".
        textView.setText(content.toString().trim());
    }

    private String getAppName(ArrayList<String> content) {
        if (content.size() > 0) {
            System.out.println("checking pkgName " + content.get(0));

            PackageManager pckManager = getApplicationContext().getPackageManager();
            ApplicationInfo appInfo = null;
            try {
                // A package that is not installed leaves appInfo null, which becomes "(unknown)";
                // an empty list returns an empty string.
                appInfo = pckManager.getApplicationInfo(content.get(0), 0);
            } catch (PackageManager.NameNotFoundException e) {

            }
            String applicationName =
                    String.valueOf(appInfo != null ? pckManager.getApplicationLabel(appInfo) : "(unknown)");
            return applicationName;
        }
        return "";
    }
}
